/*
 * Contract for a cash-flow list: the presenter takes order, page and size as strings, and the view
 * receives the unwrapped DataBean or a failure message.
 */
package cn.tellazo.user.login.presenter;

import cn.xz.basiclib.base.BasePresenter;
import cn.xz.basiclib.base.BaseView;
import cn.xz.basiclib.bean.CashflowBean;

public interface IncomeContact {
    interface myView extends BaseView {
        void cashflowSuccess(CashflowBean.DataBean bean);
        void cashflowFail(String msg);
    }
    interface myPresenter extends BasePresenter<myView>{
        void cashflow(String order, String page, String size);
    }
}

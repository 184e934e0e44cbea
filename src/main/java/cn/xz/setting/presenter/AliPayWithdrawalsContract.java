/*
 * Pairs a view with a presenter for account info and withdrawals: the presenter starts each
 * request and answers through the view's success and failure callbacks.
 */
package cn.xz.setting.presenter;

import cn.xz.basiclib.base.BasePresenter;
import cn.xz.basiclib.base.BaseView;
import cn.xz.basiclib.bean.MyInfoBean;
import cn.xz.basiclib.bean.WithdrawBean;

public interface AliPayWithdrawalsContract {
    interface myView extends BaseView {
        void myInfoSuccess(MyInfoBean bean);
        void myInfoFail(String txt);
        void withdrawSuccess(WithdrawBean bean);

    }

    interface myPresenter extends BasePresenter<myView> {
        void myInfo();
        void withdraw(String price,String current,String size);
    }
}

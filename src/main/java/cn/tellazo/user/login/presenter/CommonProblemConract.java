/*
 * Contract for the common-problems screen: the presenter loads a page of problems and, separately,
 * contact details, with both failure paths sharing problemFail.
 */
package cn.tellazo.user.login.presenter;

import cn.xz.basiclib.base.BasePresenter;
import cn.xz.basiclib.base.BaseView;
import cn.xz.basiclib.bean.ContactBean;
import cn.xz.basiclib.bean.ProblemBean;

public interface CommonProblemConract {
    interface myView extends BaseView{
        void problemSuccess(ProblemBean.DataBean bean);
        void problemFail(String msg);
        void contactSuccess(ContactBean bean);
    }
    interface myPresenter extends BasePresenter<myView>{
        void problem(String problemId,String page,String size);
        void contact();
    }
}

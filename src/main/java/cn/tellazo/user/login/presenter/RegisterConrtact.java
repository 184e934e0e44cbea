/*
 * Contract for registration: the presenter submits account, password, confirmation and security
 * code, and the view hears of success, a failure, or a code-request failure through getCodeFail.
 */
package cn.tellazo.user.login.presenter;

import cn.xz.basiclib.base.BasePresenter;
import cn.xz.basiclib.base.BaseView;

public interface RegisterConrtact {
    interface myView extends BaseView {
        void getCodeFail(String msg);
        void registerSuccess();
        void registerFail(String msg);
    }
    interface myPresenter extends BasePresenter<myView>{
        void register(String account,String password,String confirmPwd,String security);
    }
}

/*
 * Contract for password reset: the presenter submits account, new password, confirmation and
 * security code, and the view hears of success, a reset failure or a code-request failure.
 */
package cn.tellazo.user.login.presenter;

import cn.xz.basiclib.base.BasePresenter;
import cn.xz.basiclib.base.BaseView;

public interface ForPwdConract {
    interface myView extends BaseView {
        void setPwdSuccess();
        void setPwdFail(String msg);
        void getGetcodeFail(String msg);
    }
    interface myPresenter extends BasePresenter<myView>{
        void setPwd(String account,String password,String confirmPwd,String security);
    }
}

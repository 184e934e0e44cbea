/*
 * Contract for login: the presenter takes a username and password, and the view learns of success
 * or gets the failure message.
 */
package cn.tellazo.user.login.presenter;

import cn.xz.basiclib.base.BasePresenter;
import cn.xz.basiclib.base.BaseView;

public interface LoginConract {
    interface mtView extends BaseView {
        void loginSuccess();
        void loginFail(String msg);
    }
    interface myPresenter extends BasePresenter<mtView>{
        void login(String username,String password);
    }
}

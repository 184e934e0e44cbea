/*
 * Pairs a view with a presenter that loads account info and logs out; info has success and failure
 * callbacks, logout a single callback.
 */
package cn.xz.setting.presenter;

import cn.xz.basiclib.base.BasePresenter;
import cn.xz.basiclib.base.BaseView;
import cn.xz.basiclib.bean.MyInfoBean;

public interface MyContract {
    interface myView extends BaseView {
        void myInfoSuccess(MyInfoBean bean);
        void myInfoFail(String txt);
        void logoutSuccess(String msg);
    }

    interface myPresenter extends BasePresenter<myView> {
        void myInfo();
        void logout();
    }
}

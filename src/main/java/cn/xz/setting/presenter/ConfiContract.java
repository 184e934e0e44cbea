/*
 * Pairs an authorization view with a presenter that submits an auth code; both outcomes hand the
 * whole response bean to the view.
 */
package cn.xz.setting.presenter;

import cn.xz.basiclib.base.BasePresenter;
import cn.xz.basiclib.base.BaseView;
import cn.xz.basiclib.bean.AuthBean;

public interface ConfiContract {
    interface myView extends BaseView {
        void authSuccess(AuthBean bean);
        void authFail(AuthBean bean);
    }

    interface myPresenter extends BasePresenter<myView> {
        void auth(String authCode);
    }
}

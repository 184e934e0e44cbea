/*
 * Contract pairing the about-us screen's callbacks with a presenter that fetches its article,
 * giving the bean on success or the message on failure.
 */
package cn.tellazo.user.login.presenter;

import cn.xz.basiclib.base.BasePresenter;
import cn.xz.basiclib.base.BaseView;
import cn.xz.basiclib.bean.AboutUsBean;

public interface AboutUsConract {
    interface myView extends BaseView {
        void articleSuccess(AboutUsBean bean);
        void articleFail(String msg);
    }
    interface myPresenter extends BasePresenter<myView>{
        void article(String str);
    }
}

/*
 * Pairs a view that receives newer version data with a presenter that fetches the latest version
 * from the server.
 */
package cn.xz.basiclib.presenter;

import cn.xz.basiclib.base.BasePresenter;
import cn.xz.basiclib.base.BaseView;
import cn.xz.basiclib.bean.VersionBean;

public interface GetVersionContract {
    interface myView extends BaseView {
        void getVersionSuccess(VersionBean.DataBean bean);
    }

    interface myPresentere extends BasePresenter<myView> {
        void getVersion();
    }
}

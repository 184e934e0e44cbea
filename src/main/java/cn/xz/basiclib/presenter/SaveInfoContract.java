package cn.xz.basiclib.presenter;

import cn.xz.basiclib.base.BasePresenter;
import cn.xz.basiclib.base.BaseView;
import cn.xz.basiclib.bean.PostBean;

public interface SaveInfoContract {
    interface myView extends BaseView {
        void saveInfoSuccess(PostBean bean);

        void saveInfoFail(String msg);

    }

    interface myPresentere extends BasePresenter<myView> {
        /**
         * Sends nickname, Alipay account and real name together in one request.
         */
        void saveInfo(String name, String alipay, String realname);
    }
}

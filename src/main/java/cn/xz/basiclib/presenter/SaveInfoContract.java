package cn.xz.basiclib.presenter;

import cn.xz.basiclib.base.BasePresenter;
import cn.xz.basiclib.base.BaseView;
import cn.xz.basiclib.bean.PostBean;

public interface SaveInfoContract {
    interface myView extends BaseView {
        void saveInfoSuccess(PostBean userInfo);

        void saveInfoFail(String getCode);

    }

    interface myPresentere extends BasePresenter<myView> {
        /**
         * Sends nickname, gender and head image together in one request.
         */
        void saveInfo(String nickName, String gender, String headImg);
    }
}

/*
 * Pairs a view told per image of upload success or failure with a presenter that uploads one image
 * path or a list of them.
 */
package cn.xz.basiclib.presenter;

import cn.xz.basiclib.base.BasePresenter;
import cn.xz.basiclib.base.BaseView;
import cn.xz.basiclib.bean.UpLoadImgBean;

import java.util.List;

public interface UpLoadImgContract {
    interface myView extends BaseView {

        void upLoadImgFail(String msg);

        void upLoadImgSuccess(UpLoadImgBean.DataBean dataBean);

    }

    interface myPresenter extends BasePresenter<myView> {
        void upLoadImg(String path);

        void moreUpLoadImg(List<String> list);

    }
}

/*
 * Declares the home screen's view and presenter: the presenter fetches banners, wallet info,
 * notices and task info and posts award and play actions, while the view has one success callback
 * per request plus getBannerFail.
 */
package cn.xz.setting.presenter;

import cn.xz.basiclib.base.BasePresenter;
import cn.xz.basiclib.base.BaseView;
import cn.xz.basiclib.bean.BannerBean;
import cn.xz.basiclib.bean.NoticeBean;
import cn.xz.basiclib.bean.PlayBean;
import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.bean.TaskInfoBean;
import cn.xz.basiclib.bean.WalletInfoBean;

public interface HomeContract {
    interface myView extends BaseView {
        void getBannerSuccess(BannerBean.DataBean bean);
        void getBannerFail(String err);
        void walletInfoSuccess(WalletInfoBean bean);
        void awardSuccess(PostBean bean);
        void getNoticeSuccess(NoticeBean bean);
        void taskInfoSuccess(TaskInfoBean.DataBean bean);
        void infoDetailSuccess(TaskInfoBean.DataBean bean);
        void playSuccess(PlayBean bean);
    }

    interface myPresenter extends BasePresenter<myView> {
        void getBanner();
        void walletInfo();
        void award(String id);
        void getNotice(String noticeId,String current,String size);
        void taskInfo(String id,String current,String size);
        /**
         * infoDetail takes the same arguments as taskInfo; the presenter sends both to the same
         * request and calls a different success callback.
         */
        void infoDetail(String id,String current,String size);
        void play(String id,String remark);
    }
}

/*
 * Runs the home screen's requests: each public method subscribes to one service call and, on a
 * response, checks that a view is still attached, then calls the matching success callback or
 * getBannerFail with the message. All results go through the single myView field that attachView
 * sets and detachView clears, so a request started before attachView builds its subscriber with a
 * null view. getBanner and play use the dialog subscriber; the others use AbstractSubscriber.
 */
package cn.xz.setting.presenter;

import android.support.annotation.NonNull;

import api.HomeServiceFactory;
import api.UserServiceFactory;

import cn.xz.basiclib.bean.BannerBean;
import cn.xz.basiclib.bean.NoticeBean;
import cn.xz.basiclib.bean.PlayBean;
import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.bean.TaskInfoBean;
import cn.xz.basiclib.bean.WalletInfoBean;
import cn.xz.basiclib.rx.AbstractDialogSubscriber;
import cn.xz.basiclib.rx.AbstractSubscriber;

public class HomePresenter implements HomeContract.myPresenter {
    /**
     * Null until attachView and after detachView; every onNext checks it before calling back.
     */
    private HomeContract.myView myView;

    @Override
    public void getBanner() {
        HomeServiceFactory.banner().safeSubscribe(
                new AbstractDialogSubscriber<BannerBean>(myView) {
                    @Override
                    public void onNext(BannerBean bean) {
                        if (myView == null) {
                            return;
                        }
                        if (bean.isSuccess()) {
                            // Only the data part reaches the view, whereas walletInfo, award,
                            // getNotice and play pass the whole bean.
                            myView.getBannerSuccess(bean.getData());
                        } else {
                            myView.getBannerFail(bean.getMsg());
                        }
                    }
                }
        );
    }

    @Override
    public void walletInfo() {
        UserServiceFactory.walletInfo().safeSubscribe(
                new AbstractSubscriber<WalletInfoBean>(myView) {
                    @Override
                    public void onNext(WalletInfoBean bean) {
                        if (myView == null) {
                            return;
                        }
                        if (bean.isSuccess()) {
                            myView.walletInfoSuccess(bean);
                        } else {
                            // Failures of every request here, not only banners, report through
                            // getBannerFail with the server message.
                            myView.getBannerFail(bean.getMsg());
                        }
                    }
                }
        );
    }

    @Override
    public void award(String id) {
        // The id passes straight to the award request; the PostBean response goes to awardSuccess
        // whole.
        HomeServiceFactory.award(id).safeSubscribe(new AbstractSubscriber<PostBean>(myView){
            @Override
            public void onNext(PostBean bean) {
                if (myView == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    myView.awardSuccess(bean);
                }else {
                    myView.getBannerFail(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void getNotice(String noticeId, String current, String size) {
        // noticeId, current and size go to the user service in that order.
        UserServiceFactory.notice(noticeId, current, size).safeSubscribe(new AbstractSubscriber<NoticeBean>(myView){
            @Override
            public void onNext(NoticeBean bean) {
                if (myView == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    myView.getNoticeSuccess(bean);
                }else {
                    myView.getBannerFail(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void taskInfo(String id, String current, String size) {
        HomeServiceFactory.taskInfo(id, current, size).safeSubscribe(new AbstractSubscriber<TaskInfoBean>(myView){
            @Override
            public void onNext(TaskInfoBean bean) {
                if (myView == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    // Passes bean.getData(), so the view receives the DataBean, not the wrapper.
                    myView.taskInfoSuccess(bean.getData());
                }else {
                    myView.getBannerFail(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void infoDetail(String id, String current, String size) {
        // Sends the same taskInfo request with the same arguments as taskInfo; only the callback
        // differs, so a view can tell the two answers apart.
        HomeServiceFactory.taskInfo(id, current, size).safeSubscribe(new AbstractSubscriber<TaskInfoBean>(myView){
            @Override
            public void onNext(TaskInfoBean bean) {
                if (myView == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    myView.infoDetailSuccess(bean.getData());
                }else {
                    myView.getBannerFail(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void play(String id, String remark) {
        // Unlike award, play uses the dialog subscriber and sends a remark alongside the id.
        HomeServiceFactory.play(id, remark).safeSubscribe(new AbstractDialogSubscriber<PlayBean>(myView) {
            @Override
            public void onNext(PlayBean bean) {
                if (myView == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    myView.playSuccess(bean);
                }else {
                    myView.getBannerFail(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void attachView(@NonNull HomeContract.myView view) {
        // Any request already in flight reports to this view when it answers, since onNext reads
        // the field at that time.
        myView = view;
    }
    @Override
    public void detachView() {
        // Pending responses still arrive but return early at the null check.
        myView = null;
    }
}

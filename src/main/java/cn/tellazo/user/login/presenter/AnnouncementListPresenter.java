/*
 * Requests one page of notices through UserServiceFactory and hands the NoticeBean to the attached
 * view. It subscribes with AbstractSubscriber rather than the dialog subscriber the other
 * presenters use. The view is set by attachView and cleared by detachView.
 */
package cn.tellazo.user.login.presenter;

import android.support.annotation.NonNull;

import api.UserServiceFactory;

import cn.xz.basiclib.bean.NoticeBean;
import cn.xz.basiclib.rx.AbstractSubscriber;

public class AnnouncementListPresenter implements AnnouncementListConract.myPresenter {
    private AnnouncementListConract.myView myView;
    @Override
    public void getNotice(String type, String page, String size) {
        UserServiceFactory.notice("-3",page,size).safeSubscribe(new AbstractSubscriber<NoticeBean>(myView) {
            @Override
            public void onNext(NoticeBean bean) {
                // myView is read when the reply arrives, not when the request starts, so detaching
                // before the reply silences the callback.
                if (myView == null) {
                    return;
                }
                if(bean.isSuccess()){
                    myView.getNoticeSuccess(bean);
                }else{
                    myView.getBannerFail(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void attachView(@NonNull AnnouncementListConract.myView view) {
        myView = view;
    }

    @Override
    public void detachView() {
        myView = null;
    }
}

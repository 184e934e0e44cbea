/*
 * Backs the common-problems screen with two independent requests, a paged problem list and contact
 * details, each reported to the view held in myView. Both subscribers are built with the view
 * current at call time, so attachView must come first. Replies that arrive after detachView are
 * dropped.
 */
package cn.tellazo.user.login.presenter;

import android.support.annotation.NonNull;

import api.UserServiceFactory;

import cn.xz.basiclib.bean.ContactBean;
import cn.xz.basiclib.bean.ProblemBean;
import cn.xz.basiclib.rx.AbstractDialogSubscriber;

public class CommonProblemPresenter implements CommonProblemConract.myPresenter {
    private CommonProblemConract.myView myView;
    @Override
    public void problem(String problemId, String page, String size) {
        UserServiceFactory.problem(problemId, page, size).safeSubscribe(new AbstractDialogSubscriber<ProblemBean>(myView) {
            @Override
            public void onNext(ProblemBean bean) {
                if (myView == null) {
                    return;
                }
                if(bean.isSuccess()){
                    // Only the inner data is passed on, while contactSuccess below receives the
                    // whole ContactBean.
                    myView.problemSuccess(bean.getData());
                }else{
                    myView.problemFail(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void contact() {
        UserServiceFactory.contact().safeSubscribe(new AbstractDialogSubscriber<ContactBean>(myView) {
            @Override
            public void onNext(ContactBean bean) {
                if (myView == null) {
                    return;
                }
                if(bean.isSuccess()){
                    myView.contactSuccess(bean);
                }else{
                    // Contact failures reuse problemFail, so the view cannot tell from the
                    // callback alone which request failed.
                    myView.problemFail(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void attachView(@NonNull CommonProblemConract.myView view) {
        myView =view;
    }

    @Override
    public void detachView() {
        myView = null;
    }
}

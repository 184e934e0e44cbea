/*
 * Fetches the "ABOUT_US" article through UserServiceFactory and routes the response to the
 * attached view. The view is held in a field set by attachView and cleared by detachView. A reply
 * that arrives after detach is dropped by the null check in onNext.
 */
package cn.tellazo.user.login.presenter;

import android.support.annotation.NonNull;

import api.UserServiceFactory;

import cn.xz.basiclib.bean.AboutUsBean;
import cn.xz.basiclib.rx.AbstractDialogSubscriber;

public class AboutUsPresenter implements AboutUsConract.myPresenter {
    private AboutUsConract.myView myView;
    @Override
    public void article(String str){
        // attachView must run first. The subscriber is built with myView, and onNext calls it
        // directly unless the view has been detached.
        UserServiceFactory.getArticle("ABOUT_US").safeSubscribe(new AbstractDialogSubscriber<AboutUsBean>(myView) {
            @Override
            public void onNext(AboutUsBean bean) {
                if (myView == null) {
                    return;
                }
                // A reply that arrives but reports failure is not an error here; it goes to
                // articleFail with the server's own message.
                if(bean.isSuccess()){
                    myView.articleSuccess(bean);
                }else{
                    myView.articleFail(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void attachView(@NonNull AboutUsConract.myView view) {
        myView = view;
    }

    @Override
    public void detachView() {
        myView = null;
    }
}

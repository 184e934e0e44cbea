/*
 * Loads the user's profile and wallet as two independent requests that may be made in any order.
 * Each success is judged by the bean's isSuccess() and handed whole to the matching view callback.
 * The view is set by attachView and cleared by detachView, and onNext reads the field at delivery
 * time, so a reply after detaching is dropped.
 */
package cn.xz.basiclib.presenter;

import android.support.annotation.NonNull;

import api.UserServiceFactory;

import cn.xz.basiclib.bean.MyInfoBean;
import cn.xz.basiclib.bean.WalletInfoBean;
import cn.xz.basiclib.rx.AbstractDialogSubscriber;

public class MyInfoPresenter implements MyInfoContract.myPresenter{
    private MyInfoContract.myView myView;

    @Override
    public void walletInfo() {
        UserServiceFactory.walletInfo().safeSubscribe(new AbstractDialogSubscriber<WalletInfoBean>(myView) {
            @Override
            public void onNext(WalletInfoBean bean) {
                if (myView == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    myView.walletInfoSuccess(bean);
                } else {
                    // Wallet failures share getBannerFail with profile failures, so the callback
                    // alone does not tell the view which lookup failed.
                    myView.getBannerFail(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void myInfo() {
        UserServiceFactory.myInfo().safeSubscribe(new AbstractDialogSubscriber<MyInfoBean>(myView) {
            @Override
            public void onNext(MyInfoBean bean) {
                if (myView == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    myView.myInfoSuccess(bean);
                } else {
                    // A failed profile lookup goes through getBannerFail with the server's message.
                    myView.getBannerFail(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void attachView(@NonNull MyInfoContract.myView view) {
        myView = view;
    }

    @Override
    public void detachView() {
        myView = null;
    }

}

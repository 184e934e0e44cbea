/*
 * Loads account info through UserServiceFactory and logs out through MyServiceFactory, reporting
 * each response to the attached view if one is still set. attachView sets the view field and
 * detachView clears it.
 */
package cn.xz.setting.presenter;

import android.support.annotation.NonNull;

import api.MyServiceFactory;
import api.UserServiceFactory;

import cn.xz.basiclib.bean.MyInfoBean;
import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.rx.AbstractDialogSubscriber;

public class MyPresenter implements MyContract.myPresenter {

    private MyContract.myView myView;

    @Override
    public void attachView(@NonNull MyContract.myView view) {
        myView = view;
    }

    @Override
    public void detachView() {
        myView = null;
    }

    @Override
    public void logout() {
        MyServiceFactory.logout().safeSubscribe(new AbstractDialogSubscriber<PostBean>(myView) {
            @Override
            public void onNext(PostBean bean) {
                if (myView == null) {
                    return;
                }
                // Both branches call logoutSuccess with the server message, so the view gets the
                // same callback whatever the success flag says.
                if (bean.isSuccess()) {
                    myView.logoutSuccess(bean.getMsg());
                }else {
                    myView.logoutSuccess(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void myInfo() {
        // Same request and branching as the info call in the withdrawal presenter, reporting to
        // this contract's view.
        UserServiceFactory.myInfo().safeSubscribe(new AbstractDialogSubscriber<MyInfoBean>(myView) {
            @Override
            public void onNext(MyInfoBean bean) {
                if (myView == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    myView.myInfoSuccess(bean);
                } else {
                    myView.myInfoFail(bean.getMsg());
                }
            }
        });
    }
}

/*
 * Submits an auth code and hands the full response to the attached view, picking authSuccess or
 * authFail from the response's success flag; attachView and detachView set the view field that the
 * response reads.
 */
package cn.xz.setting.presenter;

import android.support.annotation.NonNull;

import api.HomeServiceFactory;

import cn.xz.basiclib.bean.AuthBean;
import cn.xz.basiclib.rx.AbstractDialogSubscriber;

public class ConfiPresenter implements ConfiContract.myPresenter {
    private ConfiContract.myView myView;


    @Override
    public void attachView(@NonNull ConfiContract.myView view) {
        myView = view;
    }

    @Override
    public void detachView() {
        myView = null;
    }

    @Override
    public void auth(String authCode) {
        HomeServiceFactory.auth(authCode).safeSubscribe(new AbstractDialogSubscriber<AuthBean>(myView) {
            @Override
            public void onNext(AuthBean bean) {
                if (myView == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    myView.authSuccess(bean);
                }else {
                    // authFail receives the whole bean rather than only its message.
                    myView.authFail(bean);
                }
            }
        });
    }
}

/*
 * Sends account-info and withdrawal requests and routes each response to the attached view,
 * choosing the success or failure callback from the response's success flag. attachView and
 * detachView set the one field that both responses read.
 */
package cn.xz.setting.presenter;

import android.support.annotation.NonNull;

import api.UserServiceFactory;

import cn.xz.basiclib.bean.MyInfoBean;
import cn.xz.basiclib.bean.WithdrawBean;
import cn.xz.basiclib.rx.AbstractDialogSubscriber;

/**
 * Holds the view between attachView and detachView. Responses call whichever view the field holds
 * when they arrive, and are dropped once it is detached.
 */
public class AliPayWithdrawalsPresenter implements AliPayWithdrawalsContract.myPresenter {
    private AliPayWithdrawalsContract.myView myView;

    @Override
    public void myInfo() {
        // The subscriber is built with the view held when the request starts, while onNext reads
        // the field again when the response arrives.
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

    @Override
    public void withdraw(String price,String current,String size) {
        UserServiceFactory.withdraw(price, current, size).safeSubscribe(new AbstractDialogSubscriber<WithdrawBean>(myView) {
            @Override
            public void onNext(WithdrawBean bean) {
                if (myView == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    myView.withdrawSuccess(bean);
                } else {
                    // A failed withdrawal reports its message through myInfoFail, the contract's
                    // only failure callback.
                    myView.myInfoFail(bean.getMsg());
                }
            }
        });
    }



    @Override
    public void attachView(@NonNull AliPayWithdrawalsContract.myView view) {
        // Replaces any earlier view; responses still in flight will report to this one.
        myView = view;
    }

    @Override
    public void detachView() {
        myView = null;
    }
}

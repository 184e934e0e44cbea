/*
 * Submits a registration through MyServiceFactory and reports the result to the view set by
 * attachView. Replies that arrive after detachView are ignored. It also carries a send-code
 * countdown: sendCodeSuccess disables the button for a 120-tick timer kept in mDisposable, and
 * onDestory disposes it.
 */
package cn.tellazo.user.login.presenter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.Button;

import api.MyServiceFactory;

import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.common.sms.SmsCode;
import cn.xz.basiclib.rx.AbstractDialogSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RegisterPresenter implements SmsCode, RegisterConrtact.myPresenter {
    private RegisterConrtact.myView myView;

    private Disposable mDisposable;

    @Override
    public void getCode(String phone, Button mBtCode, String tag) {
    }

    @Override
    public void attachView(@NonNull RegisterConrtact.myView view) {
        this.myView = view;
    }

    @Override
    public void detachView() {
        this.myView = null;
    }

    @Override
    public void onDestory() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void sendCodeSuccess(Button button) {
        button.setEnabled(false);
        // Emits 1 to 120 one second apart, starting at once, so the label counts from 119 down to
        // 0. Updates move to the main thread because the interval ticks on a background scheduler.
        // When it completes, the button is enabled again with its original text and colour, unless
        // onDestory disposed the timer first.
        mDisposable = Flowable.intervalRange(1, 120, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(l -> {
                    button.setText("已发送(" + (120 - l) + ")");
                    button.setTextColor(Color.parseColor("#CFCFCF"));
                })
                .doOnComplete(() -> {
                    button.setEnabled(true);
                    button.setText("获取验证码");
                    button.setTextColor(Color.parseColor("#2F318B"));
                })
                .subscribe();
    }


    @Override
    public void register(String account, String password, String confirmPwd, String security) {
        // The subscriber is built with myView as it stands now, so attachView must come before
        // register; the null check in onNext covers a detach while the request is in flight.
        MyServiceFactory.register(account, password, confirmPwd, security).safeSubscribe(new AbstractDialogSubscriber<PostBean>(myView) {
            @Override
            public void onNext(PostBean bean) {
                if (myView == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    myView.registerSuccess();
                } else {
                    myView.registerFail(bean.getMsg());
                }
            }

        });
    }


}

/*
 * Requests a verification code for a phone number. A zero result code turns the given button into
 * a countdown that blocks repeat requests, and any other code sends the server message to
 * getCodeFail. The view is held between attachView and detachView, and responses that arrive while
 * it is null are dropped. The countdown's subscription is kept so onDestory can cancel it, but
 * detachView leaves the countdown running.
 */
package cn.xz.basiclib.presenter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.Button;

import api.UserServiceFactory;

import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.common.sms.SmsCode;
import cn.xz.basiclib.rx.AbstractDialogSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Description   : 获取验证码Presenter
 */
public class GetCodePresenter implements GetCodeContract.myPresenter, SmsCode {
    private GetCodeContract.myView myView;
    /**
     * Each sendCodeSuccess call replaces this, so onDestory cancels only the latest countdown.
     */
    private Disposable mDisposable;

    @Override
    public void getCode(String phone, Button btn) {
        UserServiceFactory.obtainVerifyCode(phone).safeSubscribe(new AbstractDialogSubscriber<PostBean>(myView) {
            @Override
            public void onNext(PostBean bean) {
                if (myView == null) {
                    return;
                }
                if (bean.getCode() == 0) {
                    sendCodeSuccess(btn);
                } else {
                    myView.getCodeFail(bean.getMsg());
                }

            }
        });

    }

    @Override
    public void getCode(String phone, Button sms_code_btn, String extra) {

    }

    @Override
    public void attachView(@NonNull GetCodeContract.myView view) {
        myView = view;
    }

    @Override
    public void detachView() {
        myView = null;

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
        // intervalRange emits 1 through 120, the first at once and then one per second, so the
        // label counts from 119 down to 0. Completion restores and re-enables the button about 119
        // seconds after sending.
        mDisposable = Flowable.intervalRange(1L, 120L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    button.setText("已发送(" + (120L - aLong) + ")");
                    button.setTextColor(Color.parseColor("#CFCFCF"));
                })
                .doOnComplete(() -> {
                    button.setEnabled(true);
                    button.setText("获取验证码");
                    button.setTextColor(Color.parseColor("#2F318B"));
                }).subscribe();

    }
}

/*
 * Drives the forgot-password flow: getCode asks the server to send a verification code, and setPwd
 * submits the reset. Once a code is sent, sendCodeSuccess disables the button and runs a 120-tick
 * countdown on it, keeping its Disposable in mDisposable. onDestory disposes that Disposable so
 * the timer stops updating the button once the screen is gone. The view comes from attachView and
 * is cleared by detachView, after which replies are ignored.
 */
package cn.tellazo.user.login.presenter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.Button;

import api.MyServiceFactory;
import api.UserServiceFactory;

import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.common.sms.SmsCode;
import cn.xz.basiclib.rx.AbstractDialogSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ForPwdPresenter implements ForPwdConract.myPresenter, SmsCode {
    private ForPwdConract.myView mtView;
    /**
     * Holds the countdown from the latest sendCodeSuccess call; onDestory disposes only this one.
     */
    private Disposable mDisposable;

    @Override
    public void setPwd(String account, String password, String confirmPwd, String security) {
        MyServiceFactory.forgetPwd(account, password, confirmPwd, security).safeSubscribe(new AbstractDialogSubscriber<PostBean>(mtView) {
            @Override
            public void onNext(PostBean bean) {
                if (mtView == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    mtView.setPwdSuccess();
                } else {
                    mtView.setPwdFail(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void attachView(@NonNull ForPwdConract.myView view) {
        this.mtView = view;
    }

    @Override
    public void detachView() {
        this.mtView = null;
    }

    @Override
    public void getCode(String phone, Button mBtCode, String tag) {
        UserServiceFactory.obtainVerifyCode(phone).safeSubscribe(new AbstractDialogSubscriber<PostBean>(mtView) {
            @Override
            public void onNext(PostBean bean) {
                if (mtView == null) {
                    return;
                }
                // Success here is tested by code 0 rather than isSuccess, and each branch closes
                // the loading dialog itself.
                if (bean.getCode() == 0) {
                    sendCodeSuccess(mBtCode);
                    mtView.dismissLoadingDialog();
                } else {
                    mtView.getGetcodeFail(bean.getMsg());
                    mtView.dismissLoadingDialog();
                }
            }
        });
    }

    @Override
    public void sendCodeSuccess(Button button) {
        button.setEnabled(false);
        // intervalRange(1, 120, 0, 1, SECONDS) emits 1 through 120, the first at once and then one
        // per second, and then completes. The label shows 120 - l, so it reads 119 on the first
        // tick and 0 on the last, 119 seconds later. observeOn is needed because the interval
        // ticks on a background scheduler while the button must be touched on the main thread.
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
    public void onDestory() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}

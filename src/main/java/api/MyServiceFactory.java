/*
 * Exposes the account-related MyService calls: agreement text, version check, login, logout,
 * password reset and registration. Each returns an Observable that creates the service from
 * BaseApi's Retrofit on each call and adds RefreshTokenHelper's fallback for errors. It requests
 * on io and delivers on the Android main thread, and nothing is sent until the caller subscribes.
 * Callers such as AgreementActivity subscribe directly and read the bean in onNext.
 */
package api;

import cn.xz.basiclib.api.BaseApi;
import cn.xz.basiclib.api.MyService;
import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.bean.VersionBean;
import cn.xz.basiclib.pojo.UserInfoBean;
import cn.xz.basiclib.rx.RefreshTokenHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public final class MyServiceFactory {
    private static Retrofit retrofit;


    public MyServiceFactory(Retrofit retrofit) {
        this.retrofit = retrofit;

    }


    public static Observable<PostBean> declares() {
        // AgreementActivity reads this PostBean's data as an HTML fragment of the agreement.
        Observable<PostBean> observable = BaseApi.getRetrofit().create(MyService.class).declares();
        return observable.onErrorResumeNext(RefreshTokenHelper.<PostBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    //版本检测接口
    public static Observable<VersionBean> getVersion(String type) {
        // The type string is the only input and is forwarded unchanged.
        Observable<VersionBean> version = BaseApi.getRetrofit().create(MyService.class).getVersion(type);
        // The variable is named version here, but the chain is identical to the other methods:
        // error fallback first, then schedulers.
        return version.onErrorResumeNext(RefreshTokenHelper.<VersionBean>refreshTokenFunc(version))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    //登录接口
    public static Observable<UserInfoBean> login(String account, String password) {
        // Arguments are passed straight through in order with no validation, so callers must check
        // for empty account or password first.
        Observable<UserInfoBean> observable = BaseApi.getRetrofit().create(MyService.class).login(account, password);
        return observable.onErrorResumeNext(RefreshTokenHelper.<UserInfoBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    //退出接口
    public static Observable<PostBean> logout() {
        // Takes no arguments. Any account context comes from whatever BaseApi's Retrofit sends,
        // not from this method.
        Observable<PostBean> observable = BaseApi.getRetrofit().create(MyService.class).logout();
        return observable.onErrorResumeNext(RefreshTokenHelper.<PostBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    public static Observable<PostBean> forgetPwd(String account, String password, String confirmPwd, String security) {
        // All four strings are forwarded in this order, and password and confirmPwd are not
        // compared here.
        Observable<PostBean> observable = BaseApi.getRetrofit().create(MyService.class).forgetPwd(account, password, confirmPwd, security);
        return observable.onErrorResumeNext(RefreshTokenHelper.<PostBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    public static Observable<PostBean> register(String account, String password, String confirmPwd, String security) {
        // confirmPwd is forwarded as given; this method does not compare it with password.
        Observable<PostBean> observable = BaseApi.getRetrofit().create(MyService.class).register(account, password, confirmPwd, security);
        // The error fallback and thread switching match login, so a registration reply also
        // arrives on the main thread.
        return observable.onErrorResumeNext(RefreshTokenHelper.<PostBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }
}

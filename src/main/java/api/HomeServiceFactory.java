/*
 * Wraps each HomeService endpoint in the same RxJava pipeline and hands the result to the caller
 * unsubscribed. Every method builds a fresh service from BaseApi's shared Retrofit, attaches
 * RefreshTokenHelper's refreshTokenFunc as the error fallback, requests on the io scheduler and
 * delivers on the Android main thread. No request starts until someone subscribes to the returned
 * Observable.
 */
package api;

import cn.xz.basiclib.api.BaseApi;
import cn.xz.basiclib.api.HomeService;
import cn.xz.basiclib.bean.AuthBean;
import cn.xz.basiclib.bean.BannerBean;
import cn.xz.basiclib.bean.PlayBean;
import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.bean.TaskInfoBean;
import cn.xz.basiclib.rx.RefreshTokenHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public final class HomeServiceFactory {
    private static Retrofit retrofit;

    public HomeServiceFactory(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    //轮播图
    public static Observable<BannerBean> banner() {
        // The proxy is created from BaseApi's Retrofit on every call, so any change to that
        // instance shows up in the next request.
        Observable<BannerBean> observable = BaseApi.getRetrofit().create(HomeService.class).banner();
        // The original observable is passed to refreshTokenFunc, which builds what runs when an
        // error arrives. Results and errors reach subscribers on the main thread, so onNext may
        // touch views, and disposal runs on io.
        return observable.onErrorResumeNext(RefreshTokenHelper.<BannerBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    public static Observable<AuthBean> auth(String authCode) {
        // The code is passed through as given; this method does no check for empty or null.
        Observable<AuthBean> observable = BaseApi.getRetrofit().create(HomeService.class).auth(authCode);
        return observable.onErrorResumeNext(RefreshTokenHelper.<AuthBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * The three strings go to the service unchanged and in the order given.
     */
    public static Observable<TaskInfoBean> taskInfo(String id, String current, String size) {
        Observable<TaskInfoBean> observable = BaseApi.getRetrofit().create(HomeService.class).taskInfo(id, current, size);
        return observable.onErrorResumeNext(RefreshTokenHelper.<TaskInfoBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Takes the same arguments and returns the same TaskInfoBean type as taskInfo, but calls the
     * service's infoDetail method.
     */
    public static Observable<TaskInfoBean> infoDetail(String id, String current, String size) {
        Observable<TaskInfoBean> observable = BaseApi.getRetrofit().create(HomeService.class).infoDetail(id, current, size);
        return observable.onErrorResumeNext(RefreshTokenHelper.<TaskInfoBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * The single id is forwarded as is, and the reply is a PostBean.
     */
    public static Observable<PostBean> award(String id) {
        Observable<PostBean> observable = BaseApi.getRetrofit().create(HomeService.class).award(id);
        return observable.onErrorResumeNext(RefreshTokenHelper.<PostBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    //播放接口
    public static Observable<PlayBean> play(String id, String remark) {
        // The remark is forwarded after id exactly as the caller passes it.
        Observable<PlayBean> observable = BaseApi.getRetrofit().create(HomeService.class).play(id, remark);
        return observable.onErrorResumeNext(RefreshTokenHelper.<PlayBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }
}

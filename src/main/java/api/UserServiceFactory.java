/*
 * Turns each UserService endpoint into a static method that returns a cold Observable for UI code.
 * Every method follows the same steps. BaseApi.getRetrofit() builds a Retrofit for the current
 * base URL, and create(UserService.class) gives the interface proxy whose call makes the request
 * Observable. That Observable then gets RefreshTokenHelper's error recovery and the thread
 * operators. No request is sent until a caller subscribes, and BaseApi's interceptor reads the
 * saved token on each request, so whatever token is stored at that moment is the one sent.
 */
package api;

import cn.xz.basiclib.api.BaseApi;
import cn.xz.basiclib.api.UserService;
import cn.xz.basiclib.bean.AboutUsBean;
import cn.xz.basiclib.bean.CashflowBean;
import cn.xz.basiclib.bean.ContactBean;
import cn.xz.basiclib.bean.MyInfoBean;
import cn.xz.basiclib.bean.NoticeBean;
import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.bean.ProblemBean;
import cn.xz.basiclib.bean.WalletInfoBean;
import cn.xz.basiclib.bean.WithdrawBean;
import cn.xz.basiclib.rx.RefreshTokenHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * Static wrappers around UserService, built in the same way as HomeServiceFactory: a new proxy per
 * call, token-refresh recovery, io for work and the main thread for results.
 */
public final class UserServiceFactory {
    private static Retrofit retrofit;

    public UserServiceFactory(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    //关于我们等文章
    public static Observable<AboutUsBean> getArticle(String articleType) {
        // A fresh Retrofit and UserService proxy are made on every call, so a changed base URL
        // applies to the next request without a restart.
        Observable<AboutUsBean> observable = BaseApi.getRetrofit().create(UserService.class).getArticle(articleType);
        // The same observable is passed to refreshTokenFunc, so the recovery function has the
        // request it replaces on error. Because onErrorResumeNext sits upstream of observeOn,
        // results from any fallback also reach the subscriber on the main thread.
        return observable.onErrorResumeNext(RefreshTokenHelper.<AboutUsBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    //获取验证码
    public static Observable<PostBean> obtainVerifyCode(String phone) {
        // The phone string goes through unchanged; nothing here checks its format, so any check is
        // left to the caller or the server.
        Observable<PostBean> observable = BaseApi.getRetrofit().create(UserService.class).obtainVerifyCode(phone);
        return observable.onErrorResumeNext(RefreshTokenHelper.<PostBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    //个人信息
    public static Observable<MyInfoBean> myInfo() {
        // Takes no arguments; the user is known only through the token header BaseApi adds, and
        // with nobody logged in the token is blank, so no header is sent at all.
        Observable<MyInfoBean> observable = BaseApi.getRetrofit().create(UserService.class).myInfo();
        return observable.onErrorResumeNext(RefreshTokenHelper.<MyInfoBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    //联系客服
    public static Observable<ContactBean> contact() {
        Observable<ContactBean> observable = BaseApi.getRetrofit().create(UserService.class).contact();
        return observable.onErrorResumeNext(RefreshTokenHelper.<ContactBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    //保存资料
    public static Observable<PostBean> saveInfo(String name, String alipay, String realname) {
        // All three parameters are Strings, so swapping name, alipay and realname at a call site
        // compiles and silently sends each value to the wrong field.
        Observable<PostBean> observable = BaseApi.getRetrofit().create(UserService.class).saveInfo(name, alipay, realname);
        return observable.onErrorResumeNext(RefreshTokenHelper.<PostBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    //收支明细
    public static Observable<CashflowBean> cashflow(String op, String current, String size) {
        // Paging values travel as strings and are passed through untouched, so the caller decides
        // the page numbering and the page size.
        Observable<CashflowBean> observable = BaseApi.getRetrofit().create(UserService.class).cashflow(op, current, size);
        return observable.onErrorResumeNext(RefreshTokenHelper.<CashflowBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    //公告
    public static Observable<NoticeBean> notice(String noticeId, String current, String size) {
        // noticeId is sent together with the current and size paging pair, and the reply is parsed
        // as NoticeBean, whose data holds a records list.
        Observable<NoticeBean> observable = BaseApi.getRetrofit().create(UserService.class).notice(noticeId, current, size);
        return observable.onErrorResumeNext(RefreshTokenHelper.<NoticeBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    //钱包信息
    public static Observable<WalletInfoBean> walletInfo() {
        Observable<WalletInfoBean> observable = BaseApi.getRetrofit().create(UserService.class).walletInfo();
        return observable.onErrorResumeNext(RefreshTokenHelper.<WalletInfoBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    //提现
    public static Observable<WithdrawBean> withdraw(String price, String current, String size) {
        // price travels with a current and size paging pair, and the reply is parsed as
        // WithdrawBean, whose data holds a records list.
        Observable<WithdrawBean> observable = BaseApi.getRetrofit().create(UserService.class).withdraw(price, current, size);
        return observable.onErrorResumeNext(RefreshTokenHelper.<WithdrawBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    //常见问题
    public static Observable<ProblemBean> problem(String problemId, String current, String size) {
        Observable<ProblemBean> observable = BaseApi.getRetrofit().create(UserService.class).problem(problemId, current, size);
        // unsubscribeOn(io) moves the disposal of the upstream, which cancels the HTTP call, off
        // the disposing thread. That thread is usually the main thread, when a screen clears its
        // CompositeDisposable.
        return observable.onErrorResumeNext(RefreshTokenHelper.<ProblemBean>refreshTokenFunc(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }
}

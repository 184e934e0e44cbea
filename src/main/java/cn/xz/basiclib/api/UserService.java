/*
 * Declares Retrofit endpoints for articles, SMS codes, profile, contact, cash flow, notices,
 * wallet, withdrawal and problems. Each returns an Observable that sends its POST on subscribe and
 * converts the response body to the named bean.
 */
package cn.xz.basiclib.api;

import cn.xz.basiclib.bean.AboutUsBean;
import cn.xz.basiclib.bean.CashflowBean;
import cn.xz.basiclib.bean.ContactBean;
import cn.xz.basiclib.bean.MyInfoBean;
import cn.xz.basiclib.bean.NoticeBean;
import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.bean.ProblemBean;
import cn.xz.basiclib.bean.WalletInfoBean;
import cn.xz.basiclib.bean.WithdrawBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserService {

    @FormUrlEncoded
    @POST("personal/article")
    Observable<AboutUsBean> getArticle(@Field("articleType") String articleType);

    @FormUrlEncoded
    @POST("sendSms")
    Observable<PostBean> obtainVerifyCode(@Field("phone") String phone);

    /**
     * Has no form fields, so the POST carries an empty body.
     */
    @POST("personal/info")
    Observable<MyInfoBean> myInfo();

    @POST("personal/contact")
    Observable<ContactBean> contact();

    @FormUrlEncoded
    @POST("personal/saveInfo")
    Observable<PostBean> saveInfo(@Field("name") String name,@Field("alipay") String alipay,@Field("realname") String realname);

    /**
     * op, current and size are all strings, so callers must format numbers before passing them. A
     * null argument is left out of the form.
     */
    @FormUrlEncoded
    @POST("personal/cashflow")
    Observable<CashflowBean> cashflow(@Field("op") String op,@Field("current") String current,@Field("size") String size);

    @FormUrlEncoded
    @POST("personal/notice")
    Observable<NoticeBean> notice(@Field("noticeId") String noticeId,@Field("current") String current,@Field("size") String size);

    @POST("task/walletInfo")
    Observable<WalletInfoBean> walletInfo();

    /**
     * Besides price, takes the same current and size fields used by the other list calls here.
     */
    @FormUrlEncoded
    @POST("task/withdraw")
    Observable<WithdrawBean> withdraw(@Field("price") String price,@Field("current") String current,@Field("size") String size);

    @FormUrlEncoded
    @POST("personal/problem")
    Observable<ProblemBean> problem(@Field("problemId") String problemId,@Field("current") String current,@Field("size") String size);
}

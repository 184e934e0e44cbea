/*
 * Declares Retrofit account endpoints for version lookup, registration, password reset, login,
 * logout and the declares call. Each method returns an Observable that sends its POST only when
 * subscribed.
 */
package cn.xz.basiclib.api;

import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.bean.VersionBean;
import cn.xz.basiclib.pojo.UserInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyService {
    /**
     * 获取版本信息
     */
    @FormUrlEncoded
    @POST("version")
    Observable<VersionBean> getVersion(@Field("type") String type);

    /**
     * Sends form-encoded fields. Retrofit omits any field whose argument is null, so a null
     * confirmPwd or security is simply not sent.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<PostBean> register(@Field("account") String account,
                                  @Field("password") String password,
                                  @Field("confirmPwd") String confirmPwd,
                                  @Field("security") String security);

    /**
     * Takes the same four fields as register but posts them to a different path.
     */
    @FormUrlEncoded
    @POST("forgetPwd")
    Observable<PostBean> forgetPwd(@Field("account") String account,
                                   @Field("password") String password,
                                   @Field("confirmPwd") String confirmPwd,
                                   @Field("security") String security);

    @FormUrlEncoded
    @POST("login")
    Observable<UserInfoBean> login(@Field("account") String account,
                                   @Field("password") String password);

    @POST("logout")
    Observable<PostBean> logout();

    @POST("declares")
    Observable<PostBean> declares();


}

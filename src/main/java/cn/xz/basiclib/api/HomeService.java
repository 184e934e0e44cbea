/*
 * Declares Retrofit POST endpoints for the banner, task auth, task info, play and award calls.
 * Each returns a cold Observable, so no request is sent until it is subscribed.
 */
package cn.xz.basiclib.api;

import cn.xz.basiclib.bean.AuthBean;
import cn.xz.basiclib.bean.BannerBean;
import cn.xz.basiclib.bean.PlayBean;
import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.bean.TaskInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeService {

    @POST("personal/banner")
    Observable<BannerBean> banner();

    @FormUrlEncoded
    @POST("task/auth")
    Observable<AuthBean> auth(@Field("auth") String auth);

    /**
     * Takes the same fields and returns the same bean type as infoDetail; only the path differs.
     * current and size are passed as strings.
     */
    @FormUrlEncoded
    @POST("task/info")
    Observable<TaskInfoBean> taskInfo(@Field("appTaskRunId") String appTaskRunId, @Field("current") String current, @Field("size") String size);

    @FormUrlEncoded
    @POST("task/infoDetail")
    Observable<TaskInfoBean> infoDetail(@Field("appTaskRunId") String appTaskRunId, @Field("current") String current, @Field("size") String size);

    @FormUrlEncoded
    @POST("task/play")
    Observable<PlayBean> play(@Field("appTaskRunId") String appTaskRunId, @Field("remark") String remark);

    @FormUrlEncoded
    @POST("task/award")
    Observable<PostBean> award(@Field("appTaskRunId") String appTaskRunId);
}

/*
 * Declares a multipart image upload and a streaming download.
 */
package cn.xz.basiclib.api;

import cn.xz.basiclib.bean.UpLoadImgBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface UpLoadImgService {
    /**
     * Returns a Call rather than an Observable, so callers must execute or enqueue it themselves.
     */
    @Multipart
    @POST("addPhoto")
    Call<UpLoadImgBean> uploadImg( @Part MultipartBody.Part file);

    @Streaming
    @GET
    Observable<ResponseBody> down(@Url String url);

}

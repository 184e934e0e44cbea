package cn.xz.basiclib.api;

import cn.xz.basiclib.XZUserManager;
import cn.xz.basiclib.util.StringUtils;
import cn.xz.setting.Download.NetConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求基类：Gson 解析、RxJava2 调用，保存的 token 放在每个请求的 token 头里
 */
public class BaseApi {
    private static OkHttpClient client;

    /**
     * A new Retrofit on each call, so the current NetConfig.BASE_URL is used; the OkHttp client is
     * shared.
     */
    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(NetConfig.BASE_URL)
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static UpLoadImgService getApiService() {
        return getRetrofit().create(UpLoadImgService.class);
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(NetConfig.CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                    .addInterceptor(chain -> {
                        // The token is read per request, so a login or logout applies at once.
                        Request.Builder builder = chain.request().newBuilder();
                        String token = XZUserManager.getUserInfo().getToken();
                        if (!StringUtils.isBlank(token)) {
                            builder.header("token", token);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
        }
        return client;
    }
}

/*
 * Builds Retrofit service proxies for the server at MainApp.baseUrl, using Gson for bodies, RxJava
 * call adapters and an OkHttp client that adds the saved token header to each request. One
 * Retrofit instance is cached and rebuilt only when it is missing or the address has changed.
 * create is synchronized, so the check, the rebuild and the proxy creation happen as one step
 * across threads.
 */
package com.welrara.applibrary.api;

import com.welrara.applibrary.MainApp;
import com.welrara.applibrary.base.SpUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求：Retrofit + OkHttp + RxJava，地址为 MainApp.baseUrl
 */
public class ApiClient {

    private static Retrofit retrofit;
    /**
     * retrofit 所用的地址；MainApp.baseUrl 改变时重新创建
     */
    private static String retrofitUrl;

    public static synchronized <T> T create(Class<T> service) {
        // MainApp.baseUrl is read here, so MainApp.onCreate must have run first; a null address
        // would make equals throw.
        if (retrofit == null || !MainApp.baseUrl.equals(retrofitUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    // 每个请求都带上登录后保存的 token
                    .addInterceptor(chain -> {
                        // The token is read from SpUtil on every request, not when the client is
                        // built, so a token saved after login reaches later requests without a
                        // rebuild.
                        Request request = chain.request().newBuilder()
                                .header("token", SpUtil.getString("Token"))
                                .build();
                        return chain.proceed(request);
                    })
                    .build();
            retrofitUrl = MainApp.baseUrl;
            retrofit = new Retrofit.Builder()
                    .baseUrl(retrofitUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}

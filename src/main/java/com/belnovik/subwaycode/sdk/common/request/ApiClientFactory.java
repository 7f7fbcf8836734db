/*
 * Builds Retrofit instances from one static OkHttpClient.Builder. Each call produces a fresh
 * client with 10-second connect, write and read timeouts, Gson body conversion and RxJava 2 return
 * types.
 */
package com.belnovik.subwaycode.sdk.common.request;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientFactory {

    /**
     * Shared by every buildRetrofit call. Its network interceptor forwards each request unchanged.
     */
    private static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
            .addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return chain.proceed(chain.request());
                }
            })
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS);

    public static Retrofit buildRetrofit(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // build() makes a new OkHttpClient on each call from the shared builder's settings.
        builder.client(clientBuilder.build());
        // Retrofit rejects, with IllegalArgumentException, a base URL whose path does not end in
        // '/'.
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return builder.build();
    }

}

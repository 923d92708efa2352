/*
 * Builds a second, independent OkHttp client and Retrofit instance for the same base URL and
 * ApiService interface, with the same timeouts and logging. It has no SignInterceptor, so requests
 * keep their own method and body and get no token fields or check header. getService lazily
 * creates one proxy under the lock.
 */
package api.client;

import android.util.Log;

import app.config.AppConfig;

import com.dortanor.base.api.interceptor.Level;

import java.util.concurrent.TimeUnit;

import logging.LoggingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class StyleApiService {
    private static OkHttpClient httpClient;
    private static Retrofit retrofit;
    private static ApiService service;
    protected static final Object lock = new Object();

    static {
        httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .addInterceptor(new LoggingInterceptor.Builder().loggable(false).setLevel(Level.BODY).setPriority(Log.INFO).build())
                .build();
        // As in ApiClient, the base URL is captured once, when the class loads.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.getBaseUrl())
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiService getService() {
        synchronized (lock) {
            if (service == null) {
                service = retrofit.create(ApiService.class);
            }
            return service;
        }
    }
}

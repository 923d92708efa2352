package api.client;

import com.dortanor.base.api.interceptor.Level;

import java.util.concurrent.TimeUnit;

import logging.LoggingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static OkHttpClient httpClient;
    private static Retrofit retrofit;
    private static ApiService service;
    protected static final Object lock = new Object();

    static {
        httpClient = new OkHttpClient().newBuilder()
                .c(20L, TimeUnit.SECONDS)
                .I(20L, TimeUnit.SECONDS)
                .H(20L, TimeUnit.SECONDS)
                .a(new SignInterceptor())
                .a(new LoggingInterceptor.Builder().loggable(false).setLevel(Level.BODY).setPriority(4).build())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.app.example")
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

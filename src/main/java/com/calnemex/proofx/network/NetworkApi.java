/*
 * Builds Retrofit service proxies and gives calls a shared threading and error pipeline. init must
 * run first: the first createService builds one OkHttpClient from the stored required info and
 * keeps it for good, so a later init has no effect on it. Retrofit instances are cached per base
 * URL and service class, and all of them share that client. applySchedulers moves work to an IO
 * thread and delivers on the main thread. It maps transport errors through HttpErrorHandler and
 * turns unsuccessful BaseResponse bodies into ServerException.
 */
package com.calnemex.proofx.network;

import com.calnemex.proofx.model.resp.BaseResponse;
import com.calnemex.proofx.network.exception.ExceptionHandle;
import com.calnemex.proofx.network.exception.HttpErrorHandler;
import com.calnemex.proofx.network.intercepter.RequestInterceptor;
import com.calnemex.proofx.network.intercepter.ResponseInterceptor;
import com.calnemex.proofx.network.require_info.INetworkRequiredInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkApi {

    /**
     * Overridable through the "proofx.baseUrl" system property, which is read once when the class
     * loads.
     */
    private static final String BASE_URL = System.getProperty("proofx.baseUrl", "https://api.app.example/");

    /**
     * Stays null until init is called, and is read only when the shared client is first built.
     */
    private static INetworkRequiredInfo iNetworkRequiredInfo;

    private static OkHttpClient okHttpClient;

    private static final HashMap<String, Retrofit> retrofitHashMap = new HashMap<>();

    /**
     * 初始化
     */
    public static void init(INetworkRequiredInfo requiredInfo) {
        iNetworkRequiredInfo = requiredInfo;
    }

    public static ApiService createService() {
        return createService(ApiService.class);
    }

    public static <T> T createService(Class<T> service) {
        return createService(service, BASE_URL);
    }

    public static <T> T createService(Class<T> service, String baseUrl) {
        return getRetrofit(service, baseUrl).create(service);
    }

    private static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Only the connect timeout is set, so read and write timeouts keep OkHttp's defaults.
            builder.connectTimeout(6, TimeUnit.SECONDS);

            //设置请求和响应拦截器
            builder.addInterceptor(new RequestInterceptor(iNetworkRequiredInfo));
            // Application interceptors run in the order they are added, so the request interceptor
            // changes the request before the later interceptors see it.
            builder.addInterceptor(new ResponseInterceptor());

            //日志拦截器
            if (iNetworkRequiredInfo != null && iNetworkRequiredInfo.isDebug()) {
                // Added last, so in debug builds it logs full bodies as they are after the other
                // interceptors.
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(loggingInterceptor);
            }

            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    private static Retrofit getRetrofit(Class service, String baseUrl) {
        // A cache hit returns the same Retrofit instance, so its converter and adapter setup
        // happens once per key.
        if (retrofitHashMap.get(baseUrl + service.getName()) != null) {
            return retrofitHashMap.get(baseUrl + service.getName());
        }

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(getOkHttpClient());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        Retrofit retrofit = builder.build();

        retrofitHashMap.put(baseUrl + service.getName(), retrofit);

        return retrofit;
    }

    /**
     * 获取统一的异常处理和数据处理的Transformer
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(Observer<T> observer) {
        // The transformer subscribes the given observer itself. Subscribing the returned
        // Observable again runs the request a second time.
        return upstream -> {
            // onErrorResumeNext comes before map, so any value HttpErrorHandler emits is still
            // code-checked. A ServerException thrown in map goes straight to the observer.
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    //异常捕获
                    .onErrorResumeNext(new HttpErrorHandler<>(upstream))
                    //错误码处理
                    .map(getAppErrorHandler());

            observable.subscribe(observer);

            return observable;
        };
    }

    /**
     * 错误码判断
     */
    public static <T> Function<T, T> getAppErrorHandler() {
        return response -> {
            // Values that are not a BaseResponse, and successful ones, pass through unchanged.
            if (response instanceof BaseResponse && !((BaseResponse) response).isSuccess()){
                ExceptionHandle.ServerException exception = new ExceptionHandle.ServerException();
                exception.code = ((BaseResponse) response).getErrCode();
                exception.message = ((BaseResponse) response).getErrMsg() != null
                        ? ((BaseResponse) response).getErrMsg() : "";
                // RxJava catches what map throws and delivers it as onError.
                throw exception;
            }
            return response;
        };
    }

}

/*
 * Logs how many milliseconds the rest of the chain took for each request and returns the response
 * untouched. The measured time covers chain.proceed only, which includes later interceptors and
 * the network exchange but not reading the response body.
 */
package com.calnemex.proofx.network.intercepter;

import com.calnemex.proofx.utils.KLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/* 响应拦截器 */
public class ResponseInterceptor implements Interceptor {

    private static final String TAG = "ResponseInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        long startTime = System.currentTimeMillis();
        Request request = chain.request();
        Response response = chain.proceed(request);
        long endTime = System.currentTimeMillis();
        long requestSpendTime = endTime - startTime;
        KLog.i(TAG, "requestSpendTime=" + requestSpendTime + "ms");
        return response;
    }
}

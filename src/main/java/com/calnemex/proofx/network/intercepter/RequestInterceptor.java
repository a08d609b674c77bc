/*
 * OkHttp interceptor that copies each outgoing request and adds common headers before passing it
 * down the chain. The headers are the platform, a timestamp, and the app version when version info
 * was supplied. It also adds a login type, the access token when one is stored, and the stored
 * language, which defaults to "zh".
 */
package com.calnemex.proofx.network.intercepter;

import com.calnemex.proofx.MyApplication;
import com.calnemex.proofx.model.resp.UserResponse;
import com.calnemex.proofx.network.require_info.INetworkRequiredInfo;
import com.calnemex.proofx.utils.DateUtil;
import com.calnemex.proofx.utils.SpUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/* 请求配置 */
public class RequestInterceptor implements Interceptor {

    /**
     * May be null. In that case the two version headers are left out.
     */
    private final INetworkRequiredInfo iNetworkRequiredInfo;

    public RequestInterceptor(INetworkRequiredInfo iNetworkRequiredInfo) {
        this.iNetworkRequiredInfo = iNetworkRequiredInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read fresh for each request, so every call carries its own send time.
        String dateTime = DateUtil.getDateTime();
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // addHeader appends rather than replaces, so a header of the same name already on the
        // request ends up with two values.
        requestBuilder.addHeader("os", "android");
        requestBuilder.addHeader("datetime", dateTime);
        if (iNetworkRequiredInfo != null) {
            requestBuilder.addHeader("appVersionName", iNetworkRequiredInfo.getAppVersionName());
            requestBuilder.addHeader("appVersionCode", iNetworkRequiredInfo.getAppVersionCode());
        }
        requestBuilder.addHeader("login-type", "app");
        // Read from storage on every request, so a token saved after a refresh is used by the next
        // call, including the retried one.
        UserResponse.CurrentTokenBean token = SpUtils.getUserToken(MyApplication.getInstance());
        if (token != null) {
            requestBuilder.addHeader("user-token", token.getAccessToken());
        }
        String language = (String)SpUtils.get(MyApplication.getInstance(), "language", "zh");
        requestBuilder.addHeader("locale",language);
        request = requestBuilder.build();
        return chain.proceed(request);
    }
}

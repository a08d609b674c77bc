/*
 * RxJava error function that sits on a request Observable and swaps a failure for a new
 * Observable. It also keeps the original request so that it can subscribe to it again. A 401
 * response whose body says REQUEST_UNAUTHORIZED_ERR starts a refresh with the stored refresh
 * token. When that refresh succeeds, the new token is saved and the original request runs again. A
 * 401 with TOKEN_VERIFY_FAILED_ERR, or with no stored token, logs the user out and opens the login
 * screen. Every other case, including any 401 body with another errCode, goes to
 * ExceptionHandle.handleException and comes back as an error Observable.
 */
package com.calnemex.proofx.network.exception;

import com.google.gson.Gson;
import com.calnemex.proofx.MyApplication;
import com.calnemex.proofx.model.req.TokenRefreshRequest;
import com.calnemex.proofx.model.resp.BaseResponse;
import com.calnemex.proofx.model.resp.UserResponse;
import com.calnemex.proofx.network.NetworkApi;
import com.calnemex.proofx.ui.activity.LoginActivity;
import com.calnemex.proofx.utils.SpUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class HttpErrorHandler<T> implements Function<Throwable, Observable<T>> {
    /**
     * Subscribed to again after a successful refresh. RequestInterceptor reads the token from
     * storage on each request, so that retried request carries the new token.
     */
    private final Observable<T> upstream;

    public HttpErrorHandler(Observable<T> upstream) {
        this.upstream = upstream;
    }

    @Override
    public Observable<T> apply(Throwable throwable) throws IOException {
        // Errors that are not HTTP errors, and statuses other than 401, skip straight to the final
        // mapping.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException)throwable;
            if (httpException.code() == ExceptionHandle.UNAUTHORIZED) {
                if (httpException.response() == null) {
                    return Observable.error(ExceptionHandle.handleException(throwable));
                }
                ResponseBody responseBody = httpException.response().errorBody();
                if (responseBody == null) {
                    return Observable.error(ExceptionHandle.handleException(throwable));
                }
                // The error body can be read only once. An IOException from reading it leaves
                // apply through its throws clause.
                String errorResp = responseBody.string();
                // Gson returns null for an empty body, which the next check handles. Malformed
                // JSON throws out of apply instead of being mapped.
                BaseResponse baseResponse = new Gson().fromJson(errorResp, BaseResponse.class);
                if (baseResponse == null) {
                    return Observable.error(ExceptionHandle.handleException(throwable));
                }
                String errCode = baseResponse.getErrCode();
                // A body without errCode falls through to the usual mapping below.
                if (ExceptionHandle.REQUEST_UNAUTHORIZED_ERR.equals(errCode)) {
                    // With no stored token there is no refresh token to send, so the user is
                    // logged out instead.
                    UserResponse.CurrentTokenBean token = SpUtils.getUserToken(MyApplication.getInstance());
                    if (token == null) {
                        SpUtils.loginOut();
                        LoginActivity.startActivity(MyApplication.getInstance());
                        return Observable.error(ExceptionHandle.handleException(throwable));
                    }
                    TokenRefreshRequest request = new TokenRefreshRequest();
                    request.setType(token.getType());
                    request.setRefreshToken(token.getRefreshToken());
                    // The refresh runs on the io scheduler and results arrive on the main thread,
                    // so the flatMap body and its storage write run on the main thread.
                    Observable<BaseResponse<UserResponse.CurrentTokenBean>> tokenObservable = NetworkApi.createService()
                            .refresh(request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    return tokenObservable.flatMap(refreshToken -> {
                        if (refreshToken.isSuccess()) {
                            // The new token is written before the retry, so the request built by
                            // that retry reads the updated value.
                            SpUtils.put(MyApplication.getInstance(), "user_token", new Gson().toJson(refreshToken.getData()));
                            // retry(1) subscribes to upstream again if that attempt fails, so up
                            // to two more attempts are made. An error after the second attempt is
                            // emitted as it is, without passing through handleException.
                            return upstream.retry(1)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else {
                            // A failed refresh is wrapped as a ServerException, so the server's
                            // errCode and errMsg reach the caller unchanged through
                            // handleException.
                            ExceptionHandle.ServerException ex = new ExceptionHandle.ServerException();
                            ex.code = refreshToken.getErrCode();
                            ex.message = refreshToken.getErrMsg();
                            return Observable.error(ExceptionHandle.handleException(ex));
                        }
                    });
                } else if (ExceptionHandle.TOKEN_VERIFY_FAILED_ERR.equals(errCode)) {
                    // The server rejected the token itself, so the stored session is cleared
                    // before the login screen opens.
                    SpUtils.loginOut();
                    LoginActivity.startActivity(MyApplication.getInstance());
                    return Observable.error(ExceptionHandle.handleException(throwable));
                }
            }
        }
        return Observable.error(ExceptionHandle.handleException(throwable));
    }
}

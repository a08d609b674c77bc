/*
 * Lets callers handle a BaseResponse stream through two callbacks: onSuccess with the unwrapped
 * data, or onFailure with a ResponseThrowable. onNext checks the success flag itself. onError
 * sorts throwables so that a ServerException from NetworkApi's code check keeps its server code,
 * and anything else is reported as UNKNOWN.
 */
package com.calnemex.proofx.network.base;

import com.calnemex.proofx.model.resp.BaseResponse;
import com.calnemex.proofx.network.exception.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseDataObserver<D> implements Observer<BaseResponse<D>> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<D> baseResponse) {
        // This check covers streams that never passed through NetworkApi.getAppErrorHandler, where
        // failed responses still arrive as values.
        if (!baseResponse.isSuccess()) {
            ExceptionHandle.ResponseThrowable exception = new ExceptionHandle.ResponseThrowable();
            exception.setCode(baseResponse.getErrCode());
            exception.setMessage(baseResponse.getErrMsg());
            onFailure(exception);
        } else {
            onSuccess(baseResponse.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandle.ResponseThrowable exception;
        if (e instanceof ExceptionHandle.ResponseThrowable){
            exception = (ExceptionHandle.ResponseThrowable) e;
        } else if (e instanceof ExceptionHandle.ServerException) {
            exception = new ExceptionHandle.ResponseThrowable();
            exception.setCode(((ExceptionHandle.ServerException) e).getCode());
            exception.setMessage(e.getMessage());
        } else {
            // Network and parsing errors carry no server code, so they share ERROR.UNKNOWN along
            // with their own message.
            exception = new ExceptionHandle.ResponseThrowable();
            exception.setCode(ExceptionHandle.ERROR.UNKNOWN);
            exception.setMessage(e.getMessage());
        }
        onFailure(exception);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(D data);
    public abstract void onFailure(ExceptionHandle.ResponseThrowable throwable);

}

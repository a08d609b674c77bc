/*
 * Passes each value unchanged to onSuccess, and turns any error into a ResponseThrowable for
 * onFailure. Errors that are already a ResponseThrowable are kept as they are, and all others get
 * ERROR.UNKNOWN with their message.
 */
package com.calnemex.proofx.network.base;

import com.calnemex.proofx.network.exception.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandle.ResponseThrowable exception;
        if (e instanceof ExceptionHandle.ResponseThrowable) {
            exception = (ExceptionHandle.ResponseThrowable) e;
        } else {
            // Wraps every other throwable, so onFailure always gets a ResponseThrowable.
            exception = new ExceptionHandle.ResponseThrowable();
            exception.setCode(ExceptionHandle.ERROR.UNKNOWN);
            exception.setMessage(e.getMessage());
        }
        onFailure(exception);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);
    public abstract void onFailure(ExceptionHandle.ResponseThrowable throwable);
}

/*
 * Shared error channel that every repository posts failures to, so a screen can watch one LiveData
 * for all requests.
 */
package com.calnemex.proofx.repository;

import androidx.lifecycle.MutableLiveData;

import com.calnemex.proofx.network.exception.ExceptionHandle;

public class BaseRepository {
    public MutableLiveData<ExceptionHandle.ResponseThrowable> failed = new MutableLiveData<>();
}

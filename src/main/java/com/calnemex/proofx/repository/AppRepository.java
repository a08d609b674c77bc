/*
 * Fetches version info and posts it to versionInfo, or posts the ResponseThrowable from the failed
 * call to the failed field inherited from BaseRepository.
 */
package com.calnemex.proofx.repository;

import androidx.lifecycle.MutableLiveData;

import com.calnemex.proofx.model.resp.VersionResponse;
import com.calnemex.proofx.network.NetworkApi;
import com.calnemex.proofx.network.base.BaseDataObserver;
import com.calnemex.proofx.network.exception.ExceptionHandle;

public class AppRepository extends BaseRepository{

    public MutableLiveData<VersionResponse> versionInfo = new MutableLiveData<>();

    /**
     * Each call starts a new request. postValue works from any thread, and if several values are
     * posted before dispatch, observers receive only the latest one.
     */
    public void getVersion() {
        NetworkApi.createService().getVersion()
                .compose(NetworkApi.applySchedulers(new BaseDataObserver<VersionResponse>() {
            @Override
            public void onSuccess(VersionResponse data) {
                versionInfo.postValue(data);
            }

            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable responseThrowable) {
                failed.postValue(responseThrowable);
            }
        }));

    }
}

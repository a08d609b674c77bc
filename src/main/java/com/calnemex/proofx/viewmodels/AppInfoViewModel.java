/*
 * Exposes the app's version info: getVersion asks the AppRepository to load it, and the result
 * arrives through versionInfo, which is the repository's own LiveData aliased in bindRepository.
 */
package com.calnemex.proofx.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.calnemex.proofx.model.resp.VersionResponse;
import com.calnemex.proofx.repository.AppRepository;

public class AppInfoViewModel extends BaseViewModel<AppRepository> {
    public MutableLiveData<VersionResponse> versionInfo;

    @Override
    protected AppRepository createRepository() {
        return new AppRepository();
    }

    @Override
    protected void bindRepository() {
        versionInfo = repository.versionInfo;
    }

    public void getVersion() {
        repository.getVersion();
    }
}

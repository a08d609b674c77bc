/*
 * Holds only a permission-support flag; bindRepository binds nothing, so no repository results are
 * exposed.
 */
package com.calnemex.proofx.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.calnemex.proofx.repository.IdentifyRepository;

public class RfidViewModel extends BaseViewModel<IdentifyRepository> {
    public MutableLiveData<Boolean> supportPermission = new MutableLiveData<>();

    @Override
    protected IdentifyRepository createRepository() {
        return new IdentifyRepository();
    }

    @Override
    protected void bindRepository() {

    }

}

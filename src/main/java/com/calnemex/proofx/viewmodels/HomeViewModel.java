/*
 * Supplies the home screen's type list from an IdentifyRepository through typeList, and holds the
 * currently selected type, which starts as the SCAN type's value.
 */
package com.calnemex.proofx.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.calnemex.proofx.enums.TypeEnum;
import com.calnemex.proofx.model.resp.TypeInfoResponse;
import com.calnemex.proofx.repository.IdentifyRepository;

import java.util.List;

public class HomeViewModel extends BaseViewModel<IdentifyRepository> {

    /**
     * Held only here; getTypeList does not read it.
     */
    public MutableLiveData<Integer> type = new MutableLiveData<>(TypeEnum.SCAN.getType());

    public MutableLiveData<List<TypeInfoResponse>> typeList;

    @Override
    protected IdentifyRepository createRepository() {
        return new IdentifyRepository();
    }

    @Override
    protected void bindRepository() {
        typeList = repository.typeList;
    }

    public void getTypeList() {
        repository.getTypeList();
    }
}

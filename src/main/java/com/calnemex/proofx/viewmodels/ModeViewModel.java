package com.calnemex.proofx.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.calnemex.proofx.model.bean.CollectBean;
import com.calnemex.proofx.model.resp.TypeInfoResponse;
import com.calnemex.proofx.repository.CollectRepository;
import com.calnemex.proofx.repository.IdentifyRepository;

/**
 * Backs the detail view for one identify type. getIdentifyType loads it through an
 * IdentifyRepository into typeInfo, and collect goes to a separate CollectRepository whose
 * collectSuccess is exposed.
 */
public class ModeViewModel extends BaseViewModel<IdentifyRepository> {

    public MutableLiveData<TypeInfoResponse> typeInfo;

    private CollectRepository collectRepository;
    public MutableLiveData<CollectBean> collectSuccess;


    @Override
    protected IdentifyRepository createRepository() {
        return new IdentifyRepository();
    }

    @Override
    protected void bindRepository() {
        typeInfo = repository.typeInfo;
        // Built inside bindRepository because that runs in the base constructor, and
        // collectSuccess must read it right away.
        collectRepository = new CollectRepository();
        collectSuccess = collectRepository.collectSuccess;
    }

    public void getIdentifyType(Integer type) {
        repository.getIdentifyType(type);
    }

    public void collect(Long brandId) {
        collectRepository.collect(brandId);
    }


}

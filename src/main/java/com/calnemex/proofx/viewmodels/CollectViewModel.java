/*
 * Backs the collected-brands list: getCollect loads the page held in pageNumber, and collect
 * toggles or adds a brand. Results, the collect outcome and the total count all arrive through
 * LiveData aliased from the one CollectRepository.
 */
package com.calnemex.proofx.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.calnemex.proofx.model.bean.CollectBean;
import com.calnemex.proofx.model.resp.BrandResponse;
import com.calnemex.proofx.repository.CollectRepository;

import java.util.List;

public class CollectViewModel extends BaseViewModel<CollectRepository> {

    public MutableLiveData<List<BrandResponse>> collectList;
    public MutableLiveData<CollectBean> collectSuccess;

    /**
     * Starts at 1 and is read on each getCollect call; callers set it before requesting a page.
     */
    public MutableLiveData<Integer> pageNumber = new MutableLiveData<>(1);

    public MutableLiveData<Long> totalCollect;

    @Override
    protected CollectRepository createRepository() {
        return new CollectRepository();
    }

    @Override
    protected void bindRepository() {
        collectList = repository.collectList;
        collectSuccess = repository.collectSuccess;
        totalCollect = repository.totalCollect;
    }

    public void getCollect() {
        repository.getCollect(pageNumber.getValue());
    }

    public void collect(Long brandId) {
        repository.collect(brandId);
    }
}

/*
 * Backs brand search and collecting. Search results come from a BrandRepository through brandList,
 * and collect requests go to a separate CollectRepository whose collectSuccess is exposed.
 * Pagination state lives here in page.
 */
package com.calnemex.proofx.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.calnemex.proofx.model.bean.CollectBean;
import com.calnemex.proofx.model.resp.BrandResponse;
import com.calnemex.proofx.repository.BrandRepository;
import com.calnemex.proofx.repository.CollectRepository;

import java.util.List;

public class BrandViewModel extends BaseViewModel<BrandRepository> {

    public MutableLiveData<List<BrandResponse>> brandList;

    /**
     * Starts at 1; searchBrand reads the current value, so callers set the wanted page before
     * searching.
     */
    public MutableLiveData<Integer> page = new MutableLiveData<>(1);
    public MutableLiveData<CollectBean> collectSuccess;
    private CollectRepository collectRepository;

    @Override
    protected BrandRepository createRepository() {
        return new BrandRepository();
    }

    @Override
    protected void bindRepository() {
        brandList = repository.brandList;
        // Created here, not in a field initializer, because bindRepository runs in the base
        // constructor, and collectSuccess needs this instance already present.
        collectRepository = new CollectRepository();
        collectSuccess = collectRepository.collectSuccess;
    }


    public void searchBrand(String keyword, Integer type) {
        repository.searchBrand(keyword, type, page.getValue());
    }

    public void collect(Long brandId) {
        collectRepository.collect(brandId);
    }
}

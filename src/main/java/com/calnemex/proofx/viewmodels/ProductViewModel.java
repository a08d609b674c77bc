/*
 * Backs a brand's product page. getInfo loads the brand details into brandInfo, and getSpuList
 * loads one page of products into brandSpuList. Both come from a single BrandRepository, with the
 * current page held in page.
 */
package com.calnemex.proofx.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.calnemex.proofx.model.resp.BrandInfoResponse;
import com.calnemex.proofx.model.resp.SpuResponse;
import com.calnemex.proofx.repository.BrandRepository;

import java.util.Collections;
import java.util.List;

public class ProductViewModel extends BaseViewModel<BrandRepository> {

    public MutableLiveData<Integer> page= new MutableLiveData<>(1);
    public MutableLiveData<List<SpuResponse>> brandSpuList;
    public MutableLiveData<BrandInfoResponse> brandInfo;


    @Override
    protected BrandRepository createRepository() {
        return new BrandRepository();
    }

    @Override
    protected void bindRepository() {
        brandSpuList = repository.brandSpuList;
        brandInfo = repository.brandInfo;
    }

    public void getSpuList(Long brandId) {
        // page is unboxed for this comparison, so its value must never be null.
        if(page.getValue()==1){
            // When loading page 1, the list is cleared first so items from earlier results do not
            // remain. postValue delivers the empty list on the main thread later rather than
            // immediately.
            brandSpuList.postValue(Collections.emptyList());
        }
        repository.getBrandSpu(brandId,page.getValue());

    }

    public void getInfo(Long brandId) {
        repository.getBrandInfo(brandId);
    }
}

/*
 * Brand screens use this repository for brand detail, a list of brand images, keyword search and a
 * brand's SPU list. Each method starts its own request through NetworkApi and passes a
 * BaseDataObserver, whose onSuccess receives the typed payload. Each result goes to its own
 * LiveData. Failures of every call except the image list are posted to the shared failed channel.
 * Paged calls take the page from the caller and use the fixed page size Constants.COMMON_SIZE.
 */
package com.calnemex.proofx.repository;

import androidx.lifecycle.MutableLiveData;

import com.calnemex.proofx.enums.Constants;
import com.calnemex.proofx.model.resp.BrandInfoResponse;
import com.calnemex.proofx.model.resp.BrandResponse;
import com.calnemex.proofx.model.resp.SpuResponse;
import com.calnemex.proofx.network.NetworkApi;
import com.calnemex.proofx.network.base.BaseDataObserver;
import com.calnemex.proofx.network.exception.ExceptionHandle;

import java.util.List;

public class BrandRepository extends BaseRepository{

    public MutableLiveData<List<BrandResponse>> brandList = new MutableLiveData<>();
    public MutableLiveData<List<SpuResponse>> brandSpuList = new MutableLiveData<>();
    /**
     * Filled only by getBrandImage.
     */
    public MutableLiveData<List<String>> brandImage = new MutableLiveData<>();
    public MutableLiveData<BrandInfoResponse> brandInfo = new MutableLiveData<>();

    public void getBrandInfo(Long id) {
        NetworkApi.createService().getBrandInfo(id)
                .compose(NetworkApi.applySchedulers(new BaseDataObserver<BrandInfoResponse>() {
            @Override
            public void onSuccess(BrandInfoResponse data) {
                brandInfo.postValue(data);
            }

            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable responseThrowable) {
                failed.postValue(responseThrowable);
            }
        }));
    }


    /**
     * The failure callback is empty, so an error here reaches neither brandImage nor failed, and
     * observers see no change.
     */
    public void getBrandImage() {
        NetworkApi.createService().getBrandImage()
                .compose(NetworkApi.applySchedulers(new BaseDataObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                brandImage.postValue(list);
            }
            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable responseThrowable) {
            }
        }));
    }

    /**
     * keyword, type and page pass straight to the service, with Constants.COMMON_SIZE as the page
     * size. Each page replaces brandList rather than adding to it, so the observer decides whether
     * to append.
     */
    public void searchBrand(String keyword, Integer type, Integer page) {
        NetworkApi.createService().searchBrand(keyword, type, page, Constants.COMMON_SIZE)
                .compose(NetworkApi.applySchedulers(new BaseDataObserver<List<BrandResponse>>() {
            @Override
            public void onSuccess(List<BrandResponse> list) {
                brandList.postValue(list);
            }
            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable responseThrowable) {
                failed.postValue(responseThrowable);
            }
        }));
    }

    /**
     * Pages a brand's SPU list by id. As with search, each result replaces brandSpuList.
     */
    public void getBrandSpu(Long id, Integer page) {
        NetworkApi.createService().getBrandSpu(id, page, Constants.COMMON_SIZE)
                .compose(NetworkApi.applySchedulers(new BaseDataObserver<List<SpuResponse>>() {
            @Override
            public void onSuccess(List<SpuResponse> list) {
                brandSpuList.postValue(list);
            }
            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable responseThrowable) {
                failed.postValue(responseThrowable);
            }
        }));
    }
}

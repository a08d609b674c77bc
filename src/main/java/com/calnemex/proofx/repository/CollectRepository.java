/*
 * Handles the collect list and the collect action. getCollect posts both the list and the server's
 * total count, which the paged list needs. collect notifies listeners across the app through
 * EventBus, then posts the collected id to collectSuccess. Both methods send failures to the
 * shared failed channel.
 */
package com.calnemex.proofx.repository;

import androidx.lifecycle.MutableLiveData;

import com.calnemex.proofx.enums.Constants;
import com.calnemex.proofx.model.bean.CollectBean;
import com.calnemex.proofx.model.event.CollectChangeEvent;
import com.calnemex.proofx.model.resp.BaseResponse;
import com.calnemex.proofx.model.resp.BrandResponse;
import com.calnemex.proofx.network.NetworkApi;
import com.calnemex.proofx.network.base.BaseObserver;
import com.calnemex.proofx.network.exception.ExceptionHandle;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectRepository extends BaseRepository{

    /**
     * Total taken from the response envelope, not the size of the current page.
     */
    public MutableLiveData<Long> totalCollect = new MutableLiveData<>();
    public MutableLiveData<List<BrandResponse>> collectList = new MutableLiveData<>();
    public MutableLiveData<CollectBean> collectSuccess = new MutableLiveData<>();

    public void getCollect(Integer page) {
        NetworkApi.createService().getCollect(page, Constants.COMMON_SIZE)
                .compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse<List<BrandResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<BrandResponse>> data) {
                // Both values come from the same response, so list and total always match the same
                // page request.
                collectList.postValue(data.getData());
                totalCollect.postValue(data.getTotal());
            }
            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable responseThrowable) {
                failed.postValue(responseThrowable);
            }
        }));
    }

    public void collect(Long id) {
        NetworkApi.createService().collect(id)
                .compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
            // The response body is ignored, and reaching onSuccess is taken as the collect having
            // worked.
            @Override
            public void onSuccess(BaseResponse data) {
                // Posted before the LiveData update, so other screens watching CollectChangeEvent
                // can reload on their own.
                EventBus.getDefault().post(new CollectChangeEvent());    // 发送公共消息
                // Uses the id captured from the method argument and always marks it true.
                collectSuccess.postValue(new CollectBean(id, true));
            }
            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable responseThrowable) {
                failed.postValue(responseThrowable);
            }
        }));
    }
}

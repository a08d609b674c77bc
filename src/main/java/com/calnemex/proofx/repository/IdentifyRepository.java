/*
 * Serves the identify flow: the type list, a single type, the verify call, paged records, record
 * detail and deletion. Each method makes one request and posts the result to its own LiveData,
 * with errors going to the shared failed channel. unifiedVerify has the most going on. It stamps
 * the result with an expiry one minute after receipt and stores it as JSON under a key built from
 * the code. It then posts IdentifyChangeEvent and publishes the result. Record pages use
 * BaseObserver so that the server total can be posted next to the list.
 */
package com.calnemex.proofx.repository;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.calnemex.proofx.MyApplication;
import com.calnemex.proofx.enums.Constants;
import com.calnemex.proofx.model.event.IdentifyChangeEvent;
import com.calnemex.proofx.model.resp.BaseResponse;
import com.calnemex.proofx.model.resp.RecordInfoResponse;
import com.calnemex.proofx.model.resp.RecordResponse;
import com.calnemex.proofx.model.resp.TypeInfoResponse;
import com.calnemex.proofx.network.NetworkApi;
import com.calnemex.proofx.network.base.BaseDataObserver;
import com.calnemex.proofx.network.base.BaseObserver;
import com.calnemex.proofx.network.exception.ExceptionHandle;
import com.calnemex.proofx.utils.SpUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IdentifyRepository extends BaseRepository{

    public MutableLiveData<Long> totalRecord = new MutableLiveData<>();
    public MutableLiveData<List<RecordResponse>> recordList = new MutableLiveData<>();
    public MutableLiveData<RecordInfoResponse> recordInfo = new MutableLiveData<>();
    /**
     * Kept apart from recordInfo, so a verify result and an opened record detail do not overwrite
     * each other.
     */
    public MutableLiveData<RecordInfoResponse> unifiedVerifyResult = new MutableLiveData<>();
    public MutableLiveData<TypeInfoResponse> typeInfo = new MutableLiveData<>();
    public MutableLiveData<List<TypeInfoResponse>> typeList = new MutableLiveData<>();
    /**
     * Holds the server's success flag for the last delete, not the id that was deleted.
     */
    public MutableLiveData<Boolean> deleteRecord = new MutableLiveData<>();

    public void getTypeList() {
        NetworkApi.createService().getTypeList()
                .compose(NetworkApi.applySchedulers(new BaseDataObserver<List<TypeInfoResponse>>() {
            @Override
            public void onSuccess(List<TypeInfoResponse> data) {
                typeList.postValue(data);
            }
            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable responseThrowable) {
                failed.postValue(responseThrowable);
            }
        }));
    }

    /**
     * The type number passes straight to the service, and the single result goes to typeInfo.
     */
    public void getIdentifyType(Integer type) {
        NetworkApi.createService().getTypeInfo(type)
                .compose(NetworkApi.applySchedulers(new BaseDataObserver<TypeInfoResponse>() {
            @Override
            public void onSuccess(TypeInfoResponse data) {
                typeInfo.postValue(data);
            }
            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable responseThrowable) {
                failed.postValue(responseThrowable);
            }
        }));
    }

    /**
     * All six arguments pass unchanged to the service. Latitude and longitude are BigDecimal, so
     * coordinates are sent without double rounding.
     */
    public void unifiedVerify(String cid, String code, Integer type, String nonce, BigDecimal latitude, BigDecimal longitude) {
        NetworkApi.createService().unifiedVerify(cid, code, type, nonce, latitude, longitude)
                .compose(NetworkApi.applySchedulers(new BaseDataObserver<RecordInfoResponse>() {
            @Override
            public void onSuccess(RecordInfoResponse data) {
                // Expiry is the moment of receipt plus 60 × 1000 = 60000 ms. For example, a result
                // received at 10:00:00 expires at 10:01:00.
                data.setExpireTime(new Date(System.currentTimeMillis() + 60 * 1000));
                // The key is "code_result_" plus the code, so a code "ABC" is stored under
                // "code_result_ABC". Verifying the same code again replaces the earlier cached
                // entry, and the serialized JSON includes the expiry set above.
                SpUtils.put(MyApplication.getInstance(), "code_result_" + code, new Gson().toJson(data)); // 有效期1分钟
                // Sent after the cache write, so a listener that reads the stored result on this
                // event finds the new entry.
                EventBus.getDefault().post(new IdentifyChangeEvent());    // 发送公共消息
                unifiedVerifyResult.postValue(data);
            }
            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable responseThrowable) {
                failed.postValue(responseThrowable);
            }
        }));
    }

    /**
     * Page size comes from Constants.COMMON_SIZE. Each page replaces recordList, and totalRecord
     * gets the server count.
     */
    public void getRecordList(Integer page) {
        NetworkApi.createService().getRecord(page, Constants.COMMON_SIZE)
                .compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse<List<RecordResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<RecordResponse>> data) {
                recordList.postValue(data.getData());
                totalRecord.postValue(data.getTotal());
            }
            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable responseThrowable) {
                failed.postValue(responseThrowable);
            }
        }));
    }

    /**
     * Detail for one record by id, delivered through recordInfo.
     */
    public void getRecordInfo(Long id) {
        NetworkApi.createService().getRecordInfo(id)
                .compose(NetworkApi.applySchedulers(new BaseDataObserver<RecordInfoResponse>() {
            @Override
            public void onSuccess(RecordInfoResponse data) {
                recordInfo.postValue(data);
            }
            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable responseThrowable) {
                failed.postValue(responseThrowable);
            }
        }));
    }

    /**
     * The whole envelope is read so that its success flag can be passed on to deleteRecord.
     */
    public void deleteRecord(Long id) {
        NetworkApi.createService().deleteRecord(id)
                .compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                deleteRecord.postValue(data.isSuccess());
            }
            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable responseThrowable) {
                failed.postValue(responseThrowable);
            }
        }));
    }
}

/*
 * Loads one record's details by id, or submits a unified verification tagged with the last
 * location set on this view model. Results arrive through LiveData objects taken from the
 * repository, while the location and support flags are owned here.
 */
package com.calnemex.proofx.viewmodels;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import com.calnemex.proofx.model.resp.RecordInfoResponse;
import com.calnemex.proofx.repository.IdentifyRepository;

import java.math.BigDecimal;

public class ResultViewModel extends BaseViewModel<IdentifyRepository> {
    public MutableLiveData<RecordInfoResponse> unifiedVerifyResult;
    public MutableLiveData<RecordInfoResponse> recordInfo;
    public MutableLiveData<Boolean> supportLocation = new MutableLiveData<>();
    public MutableLiveData<Location> location = new MutableLiveData<>();

    @Override
    protected IdentifyRepository createRepository() {
        return new IdentifyRepository();
    }

    @Override
    protected void bindRepository() {
        this.unifiedVerifyResult = repository.unifiedVerifyResult;
        this.recordInfo = repository.recordInfo;
    }

    public void getRecordInfo(Long id) {
        repository.getRecordInfo(id);
    }

    public void unifiedVerify(String cid, String code, Integer type, String nonce) {
        Location currentLocation = location.getValue();
        // Both coordinates stay null when no location has been set, so the request is sent without
        // them.
        BigDecimal latitude = null, longitude = null;
        if (currentLocation != null) {
            // BigDecimal.valueOf uses the double's shortest decimal string, so 31.2304 stays
            // 31.2304 rather than a long binary expansion.
            latitude = BigDecimal.valueOf(currentLocation.getLatitude());
            longitude = BigDecimal.valueOf(currentLocation.getLongitude());
        }
        repository.unifiedVerify(cid, code, type, nonce, latitude, longitude);
    }
}

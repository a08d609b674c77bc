/*
 * Backs a password change: a verification code is sent by SMS or email, then an
 * UpdatePasswordRequest is submitted, with both outcomes exposed through the UserRepository's own
 * LiveData objects.
 */
package com.calnemex.proofx.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.calnemex.proofx.enums.SendCodeTypeEnum;
import com.calnemex.proofx.model.req.UpdatePasswordRequest;
import com.calnemex.proofx.repository.UserRepository;

public class UpdatePasswordViewModel extends BaseViewModel<UserRepository> {
    /**
     * Starts as the PHONE type value from SendCodeTypeEnum; neither send method reads it, so the
     * caller chooses which one to call.
     */
    public MutableLiveData<Integer> sendCodeType = new MutableLiveData<>(SendCodeTypeEnum.PHONE.getType());
    public MutableLiveData<Boolean> codeResult;
    public MutableLiveData<Boolean> updatePasswordResult;

    @Override
    protected UserRepository createRepository() {
        return new UserRepository();
    }

    @Override
    protected void bindRepository() {
        this.codeResult = repository.codeResult;
        this.updatePasswordResult = repository.updatePasswordResult;
    }

    public void sendSmsCode(String phone, String type) {
        repository.sendSmsCode(phone, type);
    }

    public void sendEmailCode(String email, String type) {
        repository.sendEmailCode(email, type);
    }

    public void updatePassword(UpdatePasswordRequest updatePasswordRequest) {
        repository.updatePassword(updatePasswordRequest);
    }
}

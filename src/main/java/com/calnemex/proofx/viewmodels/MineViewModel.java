/*
 * Backs the profile screen. Loading and editing the user, uploading a picture and logging off all
 * go to one UserRepository. Their results arrive through userInfo, pictureUrl and logoffResult,
 * aliased in bindRepository.
 */
package com.calnemex.proofx.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.calnemex.proofx.model.req.UserModifyRequest;
import com.calnemex.proofx.model.resp.UserResponse;
import com.calnemex.proofx.repository.UserRepository;

public class MineViewModel extends BaseViewModel<UserRepository> {
    public MutableLiveData<UserResponse.CurrentUserBean> userInfo;
    public MutableLiveData<String> pictureUrl;

    public MutableLiveData<Boolean> logoffResult;

    @Override
    protected UserRepository createRepository() {
        return new UserRepository();
    }

    @Override
    protected void bindRepository() {
        userInfo = repository.user;
        pictureUrl = repository.pictureUrl;
        logoffResult = repository.logoffResult;
    }

    public void getUserInfo() {
        repository.getUser();
    }

    public void modifyUser(UserModifyRequest request) {
        repository.modifyUser(request);
    }

    /**
     * The upload result is reported through pictureUrl; bizType is passed through unchanged.
     */
    public void uploadPicture(String path, String bizType) {
        repository.uploadPicture(path, bizType);
    }

    public void logoff() {
        repository.logoff();
    }
}

/*
 * Backs nickname editing: modifyUser sends the request to a UserRepository, and the updated user
 * arrives through userInfo, aliased from the repository's user LiveData.
 */
package com.calnemex.proofx.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.calnemex.proofx.model.req.UserModifyRequest;
import com.calnemex.proofx.model.resp.UserResponse;
import com.calnemex.proofx.repository.UserRepository;

public class NicknameViewModel extends BaseViewModel<UserRepository> {
    public MutableLiveData<UserResponse.CurrentUserBean> userInfo;

    @Override
    protected UserRepository createRepository() {
        return new UserRepository();
    }

    @Override
    protected void bindRepository() {
        userInfo = repository.user;
    }

    public void modifyUser(UserModifyRequest request) {
        repository.modifyUser(request);
    }
}

package com.calnemex.proofx.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.calnemex.proofx.model.resp.UserResponse;
import com.calnemex.proofx.repository.BrandRepository;
import com.calnemex.proofx.repository.UserRepository;

import java.util.List;

/**
 * Backs the one-key login screen. oneKeyLogin sends the token to the UserRepository with the fixed
 * channel "app", and the result arrives in userInfo. A separate BrandRepository supplies
 * brandImage.
 */
public class OneKeyLoginViewModel extends BaseViewModel<UserRepository> {
    public MutableLiveData<UserResponse.CurrentUserBean> userInfo;
    public MutableLiveData<List<String>> brandImage;
    public BrandRepository brandRepository;

    @Override
    protected UserRepository createRepository() {
        return new UserRepository();
    }

    @Override
    protected void bindRepository() {
        // Created before brandImage is aliased, because this runs during the base constructor.
        brandRepository = new BrandRepository();
        userInfo = repository.user;
        brandImage = brandRepository.brandImage;
    }

    public void oneKeyLogin(String token) {
        repository.oneKeyLogin(token, "app");
    }

    public void getBrandImage() {
        brandRepository.getBrandImage();
    }
}

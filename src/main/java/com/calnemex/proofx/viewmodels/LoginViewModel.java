/*
 * Backs login and registration. Login, register, SMS or email code requests and one-key login go
 * to the UserRepository, with results in userInfo and codeResult. Brand images come from a second
 * BrandRepository. The view model also holds screen state: the login/register type, the code
 * channel starting at PHONE, and isCheckXieyi starting false.
 */
package com.calnemex.proofx.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.calnemex.proofx.enums.LoginTypeEnum;
import com.calnemex.proofx.enums.SendCodeTypeEnum;
import com.calnemex.proofx.model.req.LoginRequest;
import com.calnemex.proofx.model.req.RegisterRequest;
import com.calnemex.proofx.model.resp.UserResponse;
import com.calnemex.proofx.repository.BrandRepository;
import com.calnemex.proofx.repository.UserRepository;

import java.util.List;

public class LoginViewModel extends BaseViewModel<UserRepository> {
    public MutableLiveData<UserResponse.CurrentUserBean> userInfo;
    /**
     * Starts at LoginTypeEnum.LOGIN's value.
     */
    public MutableLiveData<Integer> type = new MutableLiveData<>(LoginTypeEnum.LOGIN.getType());
    public MutableLiveData<Boolean> codeResult;
    public MutableLiveData<Integer> sendCodeType = new MutableLiveData<>(SendCodeTypeEnum.PHONE.getType());

    public MutableLiveData<Boolean> isCheckXieyi = new MutableLiveData<>(false);
    public BrandRepository brandRepository;
    public MutableLiveData<List<String>> brandImage;

    @Override
    protected UserRepository createRepository() {
        return new UserRepository();
    }

    @Override
    protected void bindRepository() {
        // Created before brandImage is read on the next lines, since all of this runs inside the
        // base constructor.
        brandRepository = new BrandRepository();
        userInfo = repository.user;
        codeResult = repository.codeResult;
        brandImage = brandRepository.brandImage;
    }

    public void login(LoginRequest loginRequest) {
        repository.login(loginRequest);
    }

    public void register(RegisterRequest registerRequest) {
        repository.register(registerRequest);
    }

    public void sendSmsCode(String phone,String type) {
        repository.sendSmsCode(phone,type);
    }

    public void sendEmailCode(String email,String type) {
        repository.sendEmailCode(email,type);
    }

    public void getBrandImage() {
        brandRepository.getBrandImage();
    }

    public void oneKeyLogin(String token) {
        // The second argument is always the fixed string "app".
        repository.oneKeyLogin(token, "app");
    }
}

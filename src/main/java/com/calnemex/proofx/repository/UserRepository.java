/*
 * Wraps the user account endpoints. Each public method builds a call with
 * NetworkApi.createService(), attaches an observer through applySchedulers, and reports the result
 * by posting to one of the LiveData fields below or, in two methods, an EventBus event. Every
 * onFailure posts the error to the inherited failed LiveData, so a screen watches failed as well
 * as the field for the call it made. register, oneKeyLogin and login store is_login, user_token
 * and user_info in SpUtils when the reply is authenticated, and getUser and modifyUser refresh
 * only user_info.
 */
package com.calnemex.proofx.repository;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.calnemex.proofx.MyApplication;
import com.calnemex.proofx.model.event.OneKeyLoginResultEvent;
import com.calnemex.proofx.model.event.UserInfoChangeEvent;
import com.calnemex.proofx.model.req.LoginRequest;
import com.calnemex.proofx.model.req.RegisterRequest;
import com.calnemex.proofx.model.req.UpdatePasswordRequest;
import com.calnemex.proofx.model.req.UserModifyRequest;
import com.calnemex.proofx.model.resp.BaseResponse;
import com.calnemex.proofx.model.resp.UserResponse;
import com.calnemex.proofx.network.NetworkApi;
import com.calnemex.proofx.network.base.BaseDataObserver;
import com.calnemex.proofx.network.base.BaseObserver;
import com.calnemex.proofx.network.exception.ExceptionHandle;
import com.calnemex.proofx.utils.SpUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class UserRepository extends BaseRepository {
    /**
     * Shared by sendSmsCode and sendEmailCode, so an observer cannot tell which of the two posted
     * a value.
     */
    public final MutableLiveData<Boolean> codeResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> updatePasswordResult = new MutableLiveData<>();
    /**
     * Set by register, login, getUser and modifyUser; oneKeyLogin does not post here.
     */
    public final MutableLiveData<UserResponse.CurrentUserBean> user = new MutableLiveData<>();
    public final MutableLiveData<String> pictureUrl = new MutableLiveData<>();
    public final MutableLiveData<Boolean> logoffResult = new MutableLiveData<>();

    public void sendSmsCode(String phone, String type) {
        NetworkApi.createService()
                .sendSmsCode(phone, type)
                .compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        // postValue delivers on the main thread, and several posts made before it
                        // runs collapse to the last value.
                        codeResult.postValue(true);
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponseThrowable throwable) {
                        // The false goes to codeResult before the error goes to failed, so a
                        // codeResult observer runs without the error details.
                        codeResult.postValue(false);
                        failed.postValue(throwable);
                    }
                }));
    }

    public void sendEmailCode(String email, String type) {
        NetworkApi.createService()
                .sendEmailCode(email, type)
                .compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        codeResult.postValue(true);
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponseThrowable throwable) {
                        codeResult.postValue(false);
                        failed.postValue(throwable);
                    }
                }));
    }

    public void updatePassword(UpdatePasswordRequest request) {
        NetworkApi.createService()
                .updatePassword(request)
                .compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        updatePasswordResult.postValue(true);
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponseThrowable throwable) {
                        updatePasswordResult.postValue(false);
                        failed.postValue(throwable);
                    }
                }));
    }

    public void register(RegisterRequest request) {
        NetworkApi.createService().register(request)
                .compose(NetworkApi.applySchedulers(new BaseDataObserver<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse data) {
                        // Only an authenticated reply stores the login state; the token and user
                        // are each serialized to a JSON string with a new Gson, so readers of
                        // these keys must parse them back with Gson.
                        if (data.isAuthenticated()) {
                            SpUtils.put(MyApplication.getInstance(), "is_login", true);
                            SpUtils.put(MyApplication.getInstance(), "user_token", new Gson().toJson(data.getCurrentToken()));
                            SpUtils.put(MyApplication.getInstance(), "user_info", new Gson().toJson(data.getCurrentUser()));
                            user.postValue(data.getCurrentUser());
                        } else {
                            // An unauthenticated reply becomes a ResponseThrowable with code
                            // authenticated_false and the server's error message, and goes through
                            // this observer's own onFailure, so it reaches failed like a network
                            // error.
                            ExceptionHandle.ResponseThrowable throwable = new ExceptionHandle.ResponseThrowable();
                            throwable.code = "authenticated_false";
                            throwable.message = data.getErrorMsg();
                            onFailure(throwable);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponseThrowable throwable) {
                        failed.postValue(throwable);
                    }
                }));
    }

    public void logoff() {
        NetworkApi.createService()
                .logoff()
                .compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        // Posts the server's success flag, so a reply that arrives but reports
                        // failure gives false here instead of going to failed.
                        logoffResult.postValue(data.isSuccess());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponseThrowable throwable) {
                        failed.postValue(throwable);
                    }
                }));
    }

    public void oneKeyLogin(String token, String type) {
        NetworkApi.createService().oneKeyLogin(token, type)
                .compose(NetworkApi.applySchedulers(new BaseDataObserver<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse data) {
                        // One-key login reports through OneKeyLoginResultEvent, not the user
                        // LiveData, and an unauthenticated reply posts an event with false instead
                        // of anything to failed.
                        if (data.isAuthenticated()) {
                            SpUtils.put(MyApplication.getInstance(), "is_login", true);
                            SpUtils.put(MyApplication.getInstance(), "user_token", new Gson().toJson(data.getCurrentToken()));
                            SpUtils.put(MyApplication.getInstance(), "user_info", new Gson().toJson(data.getCurrentUser()));
                            EventBus.getDefault().post(new OneKeyLoginResultEvent(true));
                        } else {
                            EventBus.getDefault().post(new OneKeyLoginResultEvent(false));
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponseThrowable throwable) {
                        failed.postValue(throwable);
                    }
                }));
    }

    public void login(LoginRequest request) {
        NetworkApi.createService().login(request)
                .compose(NetworkApi.applySchedulers(new BaseDataObserver<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse data) {
                        // A null reply posts nothing to user or failed, so observers get no result
                        // for it.
                        if (data != null) {
                            if (data.isAuthenticated()) {
                                SpUtils.put(MyApplication.getInstance(), "is_login", true);
                                SpUtils.put(MyApplication.getInstance(), "user_token", new Gson().toJson(data.getCurrentToken()));
                                SpUtils.put(MyApplication.getInstance(), "user_info", new Gson().toJson(data.getCurrentUser()));
                                user.postValue(data.getCurrentUser());
                            } else {
                                ExceptionHandle.ResponseThrowable throwable = new ExceptionHandle.ResponseThrowable();
                                throwable.code = "authenticated_false";
                                throwable.message = data.getErrorMsg();
                                onFailure(throwable);
                            }
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponseThrowable throwable) {
                        failed.postValue(throwable);
                    }
                }));
    }

    public void getUser() {
        NetworkApi.createService().getUser()
                .compose(NetworkApi.applySchedulers(new BaseDataObserver<UserResponse.CurrentUserBean>() {
                    @Override
                    public void onSuccess(UserResponse.CurrentUserBean data) {
                        // Only user_info is overwritten; is_login and user_token keep their stored
                        // values.
                        SpUtils.put(MyApplication.getInstance(), "user_info", new Gson().toJson(data));
                        user.postValue(data);
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponseThrowable throwable) {
                        failed.postValue(throwable);
                    }
                }));
    }

    public void modifyUser(UserModifyRequest request) {
        NetworkApi.createService().modifyUser(request)
                .compose(NetworkApi.applySchedulers(new BaseDataObserver<UserResponse.CurrentUserBean>() {
                    @Override
                    public void onSuccess(UserResponse.CurrentUserBean data) {
                        SpUtils.put(MyApplication.getInstance(), "user_info", new Gson().toJson(data));
                        // The change event is posted before the user LiveData is updated.
                        EventBus.getDefault().post(new UserInfoChangeEvent(true));
                        user.postValue(data);
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponseThrowable throwable) {
                        failed.postValue(throwable);
                    }
                }));
    }


    /**
     * `path` is a local file path. The upload always goes as the "file" form field with type
     * image/jpeg, whatever the file really contains. The returned string is posted to pictureUrl.
     */
    public void uploadPicture(String path, String bizType) {
        // The file is not checked here; OkHttp reads it only when it writes the request body.
        File file = new File(path);
        RequestBody body = RequestBody.create(file, MediaType.parse("image/jpeg"));
        // The part's file name is the last segment of path, e.g. "/sdcard/a/b.jpg" gives "b.jpg".
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        NetworkApi.createService().uploadPicture(part, bizType)
                .compose(NetworkApi.applySchedulers(new BaseDataObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        pictureUrl.postValue(data);
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponseThrowable throwable) {
                        failed.postValue(throwable);
                    }
                }));

    }
}

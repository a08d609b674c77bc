/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so NetworkApi.createService can
 * return a proxy that turns each method call into a request. GET methods send their arguments as
 * query parameters, and POST methods send a request object as the body, serialized by the Gson
 * converter set in NetworkApi. The multipart upload sends the file part plus a bizType query.
 * Every method returns an RxJava Observable of a BaseResponse wrapper, and the request runs only
 * when that Observable is subscribed, usually through NetworkApi.applySchedulers.
 */
package com.calnemex.proofx.network;

import com.calnemex.proofx.model.req.LoginRequest;
import com.calnemex.proofx.model.req.RegisterRequest;
import com.calnemex.proofx.model.req.TokenRefreshRequest;
import com.calnemex.proofx.model.req.UpdatePasswordRequest;
import com.calnemex.proofx.model.req.UserModifyRequest;
import com.calnemex.proofx.model.resp.BaseResponse;
import com.calnemex.proofx.model.resp.BrandInfoResponse;
import com.calnemex.proofx.model.resp.BrandResponse;
import com.calnemex.proofx.model.resp.RecordInfoResponse;
import com.calnemex.proofx.model.resp.RecordResponse;
import com.calnemex.proofx.model.resp.SpuResponse;
import com.calnemex.proofx.model.resp.TypeInfoResponse;
import com.calnemex.proofx.model.resp.UserResponse;
import com.calnemex.proofx.model.resp.VersionResponse;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 获取版本
     */
    @GET("/api/mssy/proofx/app/v1/version/get")
    Observable<BaseResponse<VersionResponse>> getVersion();

    /**
     * 图片上传
     */
    @Multipart
    @POST("/api/mssy/proofx/v1/file/upload")
    Observable<BaseResponse<String>> uploadPicture(
            @Part MultipartBody.Part file, @Query("bizType") String bizType);

    /**
     * 密码登录
     */
    @POST("/api/mssy/proofx/login")
    Observable<BaseResponse<UserResponse>> login(@Body LoginRequest loginRequest);

    /**
     * 刷新token
     */
    @POST("/api/mssy/proofx/refresh")
    Observable<BaseResponse<UserResponse.CurrentTokenBean>> refresh(@Body TokenRefreshRequest refreshRequest);

    /**
     * 一键登录
     */
    @GET("/api/mssy/proofx/app/v1/user/oneKeyLogin")
    Observable<BaseResponse<UserResponse>> oneKeyLogin(
            @Query("token") String token, @Query("type") String type);

    /**
     * 发送短信验证码
     */
    @GET("/api/mssy/proofx/v1/sms/code")
    Observable<BaseResponse> sendSmsCode(@Query("mobile") String mobile, @Query("type") String type);

    /**
     * 发送邮件验证码
     */
    @GET("/api/mssy/proofx/v1/email/code")
    Observable<BaseResponse> sendEmailCode(@Query("email") String email, @Query("type") String type);

    /**
     * 账号注册
     */
    @POST("/api/mssy/proofx/app/v1/user/register")
    Observable<BaseResponse<UserResponse>> register(@Body RegisterRequest registerRequest);

    /**
     * 修改密码
     */
    @POST("/api/mssy/proofx/app/v1/user/password/update")
    Observable<BaseResponse> updatePassword(@Body UpdatePasswordRequest updatePasswordRequest);

    /**
     * 获取用户
     */
    @GET("/api/mssy/proofx/app/v1/user/getInfo")
    Observable<BaseResponse<UserResponse.CurrentUserBean>> getUser();

    /**
     * 用户登出
     */
    @GET("/api/mssy/proofx/app/v1/user/logoff")
    Observable<BaseResponse> logoff();

    /**
     * 修改用户信息
     */
    @POST("/api/mssy/proofx/app/v1/user/modify")
    Observable<BaseResponse<UserResponse.CurrentUserBean>> modifyUser(@Body UserModifyRequest userModifyRequest);

    /**
     * 获取品牌图示
     */
    @GET("/api/mssy/proofx/app/v1/brand/image")
    Observable<BaseResponse<List<String>>> getBrandImage();

    /**
     * 获取鉴伪类型列表
     */
    @GET("/api/mssy/proofx/app/v1/identify/type")
    Observable<BaseResponse<List<TypeInfoResponse>>> getTypeList();

    /**
     * 根据类型查询鉴伪信息
     */
    @GET("/api/mssy/proofx/app/v1/identify/info")
    Observable<BaseResponse<TypeInfoResponse>> getTypeInfo(@Query("type") Integer type);

    /**
     * 查询品牌详情
     */
    @GET("/api/mssy/proofx/app/v1/brand/info")
    Observable<BaseResponse<BrandInfoResponse>> getBrandInfo(@Query("brandId") Long brandId);

    /**
     * 查询品牌SPU列表
     */
    @GET("/api/mssy/proofx/app/v1/brand/spu/page")
    Observable<BaseResponse<List<SpuResponse>>> getBrandSpu(
            @Query("brandId") Long brandId, @Query("pageNumber") Integer pageNumber, @Query("pageSize") Integer pageSize);

    /**
     * 品牌收藏
     */
    @GET("/api/mssy/proofx/app/v1/brand/collect")
    Observable<BaseResponse> collect(@Query("brandId") Long brandId);

    /**
     * 根据类型/关键字查询品牌信息
     */
    @GET("/api/mssy/proofx/app/v1/brand/search")
    Observable<BaseResponse<List<BrandResponse>>> searchBrand(
            @Query("searchWord") String searchWord, @Query("type") Integer type,
            @Query("pageNumber") Integer pageNumber, @Query("pageSize") Integer pageSize);

    /**
     * 鉴伪记录查询
     */
    @GET("/api/mssy/proofx/app/v1/identify/record/page")
    Observable<BaseResponse<List<RecordResponse>>> getRecord(
            @Query("pageNumber") Integer pageNumber, @Query("pageSize") Integer pageSize);

    /**
     * 鉴伪信息删除
     */
    @GET("/api/mssy/proofx/app/v1/identify/record/delete")
    Observable<BaseResponse> deleteRecord(@Query("id") Long id);

    /**
     * 品牌收藏列表
     */
    @GET("/api/mssy/proofx/app/v1/brand/collect/page")
    Observable<BaseResponse<List<BrandResponse>>> getCollect(
            @Query("pageNumber") Integer pageNumber, @Query("pageSize") Integer pageSize);

    /**
     * 根据详细记录查询
     */
    @GET("/api/mssy/proofx/app/v1/identify/record/info")
    Observable<BaseResponse<RecordInfoResponse>> getRecordInfo(@Query("recordId") Long recordId);

    /**
     * 鉴伪
     */
    @GET("/api/mssy/proofx/app/v1/identify/unified/verify")
    Observable<BaseResponse<RecordInfoResponse>> unifiedVerify(
            @Query("cid") String cid, @Query("code") String code, @Query("type") Integer type,
            @Query("nonce") String nonce, @Query("latitude") BigDecimal latitude,
            @Query("longitude") BigDecimal longitude);

}

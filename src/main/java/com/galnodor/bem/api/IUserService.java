/*
 * Declares two Retrofit form-encoded POSTs, each sending the map's entries as form fields: one
 * returns a UserEntity for third-party user info, the other a BaseBean for logout.
 */
package com.galnodor.bem.api;

import com.solvedor.base.BaseBean;
import com.solvedor.config.UserEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** 用户接口 */
public interface IUserService {

    @FormUrlEncoded
    @POST("tuoBossService!getThirdPartyUserInfo.do")
    Flowable<UserEntity> getThirdUserInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("UserService!logout.do")
    Flowable<BaseBean> logout(@FieldMap Map<String, Object> params);

}

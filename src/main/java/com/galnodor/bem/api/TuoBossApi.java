/*
 * Declares the Retrofit calls for login, tokens, user data, SMS and captcha codes, GPS tracks and
 * notices. Three request styles are mixed: @Body methods send the map as the request body,
 * @FormUrlEncoded methods send each entry as a form field, and @GET methods put values in the
 * query string or path. Each call returns a Flowable, so nothing is sent until it is subscribed.
 * login and refreshToken post to the same token endpoint, so only the body they receive tells the
 * two requests apart.
 */
package com.galnodor.bem.api;

import com.solvedor.base.BaseBean;
import com.solvedor.base.ResponseData;
import com.solvedor.config.AccessTokenEntity;
import com.solvedor.config.UserEntity;
import com.solvedor.config.UserInfoEntity;
import com.solvedor.util.PMap;
import com.galnodor.bem.entity.ExecutionOrderGpsEntity;
import com.galnodor.bem.entity.NotifyMessage;
import com.galnodor.bem.entity.PwdStatusEntity;
import com.galnodor.bem.entity.SmsAuthCode2Entity;
import com.galnodor.bem.entity.SmsAuthCodeEntity;
import com.galnodor.bem.entity.WebAppVersionEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TuoBossApi {

    /**
     * 账号密码登录
     */
    @POST("auth-center/oauth/token")
    Flowable<AccessTokenEntity> login(@Body Map<String, Object> params);

    /**
     * Each map entry becomes a query parameter; the reply is read as WebAppVersionEntity.
     */
    @GET("tms-service/setting/get_current_version")
    Flowable<WebAppVersionEntity> webAppVersion(@QueryMap Map<String, Object> params);

    /**
     * 刷新accessToken
     */
    @POST("auth-center/oauth/token")
    Flowable<AccessTokenEntity> refreshToken(@Body Map<String, Object> params);

    /**
     * 根据手机号查看是否注册
     */
    @GET("resources-service/user/status")
    Flowable<PwdStatusEntity> mobileStatus(@Query("userCellphone") String userCellphone);

    /**
     * 获取会员信息
     */
    @GET("resources-service/user/userInfo/self")
    Flowable<UserInfoEntity> userInfo(@QueryMap Map<String, Object> params);

    /**
     * 第三方登录并获取Token
     */
    @FormUrlEncoded
    @POST("tuoBossService!tuoBossAPPLogin.do")
    Flowable<UserEntity> tuoBossAPPLogin(@FieldMap Map<String, Object> params);

    /**
     * Query-map GET whose reply is parsed as SmsAuthCode2Entity, the same type the captcha and SMS
     * code calls use.
     */
    @GET("tms-service/execution_order/app/ferry_cabinet_token")
    Flowable<SmsAuthCode2Entity> getDuguiToken(@QueryMap Map<String, Object> params);

    /**
     * 工单中的任务轨迹查看
     */
    @GET("tms-service/driver_trail/app/trail_tasks")
    Flowable<ExecutionOrderGpsEntity> queryGpsTasks(@QueryMap Map<String, Object> params);

    /**
     * 上传司机轨迹
     */
    @POST("tms-service/driver_trail/app/record")
    Flowable<BaseBean> uploadGps(@Body PMap<String, Object> params);

    /**
     * 提交位置授权信息
     */
    @POST("tms-service/driver_authorization/app/grant")
    Flowable<BaseBean> submitLocationPermisstion(@Body Map<String, Object> params);

    /**
     * The cid fills the {cid} path segment and is URL-encoded by Retrofit by default.
     */
    @GET("resources-service/user/bindCid/{cid}")
    Flowable<BaseBean> bindCid(@Path(value = "cid") String cid);

    /**
     * Takes one query parameter, cellPhone, and reads the reply as SmsAuthCode2Entity.
     */
    @GET("notify-center/sms/captcha")
    Flowable<SmsAuthCode2Entity> imageCaptcha(@Query("cellPhone") String cellPhone);

    /**
     * Both the phone number and the entered captcha code go in the query string, so they appear in
     * the request URL.
     */
    @GET("notify-center/sms/verification/code")
    Flowable<SmsAuthCode2Entity> sendSmsCode(@Query("cellPhone") String cellPhone, @Query("captchaCode") String captchaCode);

    /**
     * This call and the two password calls below send the whole map as the request body rather
     * than as form fields.
     */
    @POST("resources-service/user/app_register")
    Flowable<BaseBean> registerPhoneSms(@Body Map<String, Object> params);

    @POST("resources-service/user/app/password/reset")
    Flowable<BaseBean> validPwdSms(@Body Map<String, Object> params);

    @POST("resources-service/user/app/password/setting/with_sms_code")
    Flowable<BaseBean> setNewPwd(@Body Map<String, Object> params);

    /**
     * 获取短信登录验证码
     */
    @FormUrlEncoded
    @POST("tuoBossService!getSmsLoginCode.do")
    Flowable<SmsAuthCodeEntity> getSmsLoginCode(@FieldMap Map<String, Object> params);

    /**
     * 通知详情
     */
    @GET("notify-center/ge_tui/by_id/{id}")
    Flowable<ResponseData<NotifyMessage>> notifyById(@Path("id") String id);

}

/*
 * Static builders for the app's account, verification, push-binding, notification, version and GPS
 * requests against TuoBossApi. Each method puts its arguments into a PMap, or passes them
 * directly, and calls the service made by RetrofitUtil. getSmsLoginCode and tuoBossAPPLogin use
 * RetrofitUtil.create; the rest use tuoCreate. Most return the Flowable composed with
 * TransformerHelper.req2main for the expected entity, so the caller subscribes; bindClientId
 * instead subscribes itself. The class keeps no state: userInfo writes the received entity to
 * UserSpf, and sendSmsCode overwrites the response dataset with a fixed countdown.
 */
package com.galnodor.bem.model;

import android.util.Log;

import com.solvedor.base.BaseBean;
import com.solvedor.base.IBaseView;
import com.solvedor.base.MyApp;
import com.solvedor.base.ResponseData;
import com.solvedor.config.AccessTokenEntity;
import com.solvedor.config.UserEntity;
import com.solvedor.config.UserInfoEntity;
import com.solvedor.config.UserSpf;
import com.solvedor.http.RetrofitUtil;
import com.solvedor.rx.RxApiSubscriber;
import com.solvedor.rx.TransformerHelper;
import com.solvedor.util.ApplicationUtil;
import com.solvedor.util.DeviceInfoUtil;
import com.solvedor.util.JsonUtil;
import com.solvedor.util.PMap;
import com.orhanobut.logger.Logger;
import com.galnodor.bem.api.TuoBossApi;
import com.galnodor.bem.entity.ExecutionOrderGpsEntity;
import com.galnodor.bem.entity.GpsRecordReq;
import com.galnodor.bem.entity.NotifyMessage;
import com.galnodor.bem.entity.PwdStatusEntity;
import com.galnodor.bem.entity.SmsAuthCode2Entity;
import com.galnodor.bem.entity.SmsAuthCodeEntity;
import com.galnodor.bem.entity.WebAppVersionEntity;

import io.reactivex.Flowable;

import java.util.Map;

public class TuoBossModel {

    /**
     * Sends the number, source and requesting user as the keys mobileNo, source and reqUser.
     */
    public static Flowable<SmsAuthCodeEntity> getSmsLoginCode(String mobileNo, String source, String reqUser) {
        PMap<String, Object> pMap = PMap.get()
                .p("mobileNo", mobileNo)
                .p("source", source)
                .p("reqUser", reqUser);
        return RetrofitUtil.create(TuoBossApi.class)
                .getSmsLoginCode(pMap)
                .compose(TransformerHelper.req2main(SmsAuthCodeEntity.class));
    }

    public static Flowable<UserEntity> tuoBossAPPLogin(String loginName, String source, String smsCode) {
        // SMS-code login: userAppVersion is "Android_V" plus the installed version name, so
        // version name 2.3.1 gives "Android_V2.3.1", and phoneModel comes from DeviceInfoUtil.
        Logger.d("========login==========");
        PMap pMap = PMap.get()
                .p("loginName", loginName)
                .p("smsCode", smsCode)
                .p("source", source)
                .p("userAppVersion", "Android_V" + ApplicationUtil.getVersionName(MyApp.getAppContext()))
                .p("phoneModel", DeviceInfoUtil.getPhoneModel());
        // The filter predicate returns true for every item, so it drops nothing and changes
        // nothing.
        return RetrofitUtil.create(TuoBossApi.class)
                .tuoBossAPPLogin(pMap)
                .filter(userEntity -> true)
                .compose(TransformerHelper.req2main(UserEntity.class));
    }

    /**
     * 检查手机是否已经设置了密码
     *
     * @param mobileNo
     */
    public static Flowable<PwdStatusEntity> mobileStatus(String mobileNo) {
        // The number goes to the API call as a plain argument, not inside a PMap.
        return RetrofitUtil.tuoCreate(TuoBossApi.class)
                .mobileStatus(mobileNo)
                .compose(TransformerHelper.req2main(PwdStatusEntity.class));
    }

    /**
     * 获取图形验证码
     */
    public static Flowable<SmsAuthCode2Entity> imageCaptcha(String mobileNo) {
        return RetrofitUtil.tuoCreate(TuoBossApi.class)
                .imageCaptcha(mobileNo)
                .compose(TransformerHelper.req2main(SmsAuthCode2Entity.class));
    }

    /**
     * 访问短信验证码接口
     *
     * @param mobileNo     手机号
     * @param deviceUid    设备Id
     * @param businessCode 业务类型
     */
    public static Flowable<SmsAuthCode2Entity> sendSmsCode(String mobileNo, String deviceUid, String businessCode) {
        // Delegates with a null captchaCode, for requests that need no image captcha.
        return sendSmsCode(mobileNo, deviceUid, businessCode, null);
    }

    /**
     * 访问短信验证码接口
     *
     * @param mobileNo     手机号
     * @param deviceUid    设备Id
     * @param businessCode 业务类型
     */
    public static Flowable<SmsAuthCode2Entity> sendSmsCode(String mobileNo, String deviceUid, String businessCode, String captchaCode) {
        // The captcha code may be null when reached through the three-argument overload.
        return RetrofitUtil.tuoCreate(TuoBossApi.class)
                .sendSmsCode(mobileNo, captchaCode)
                .filter(tuoBossBaseEntity -> {
                    //读秒时长
                    SmsAuthCode2Entity.DatasetBean t = new SmsAuthCode2Entity.DatasetBean();
                    // The server's dataset is replaced by a new DatasetBean whose countdown is
                    // 120, so subscribers always see 120 whatever the server sent. The filter
                    // returns true, so no item is dropped.
                    t.setCountdown(120);
                    tuoBossBaseEntity.setDataset(t);
                    return true;
                })
                .compose(TransformerHelper.req2main(SmsAuthCode2Entity.class));
    }

    /**
     * 校验验证码
     */
    public static Flowable<BaseBean> validPwdSms(String mobileNo, String smsCode) {
        // Posts the number as userCellphone together with smsCode.
        PMap<String, Object> map = PMap.get().p("userCellphone", mobileNo).p("smsCode", smsCode);
        return RetrofitUtil.tuoCreate(TuoBossApi.class)
                .validPwdSms(map)
                .compose(TransformerHelper.req2main(BaseBean.class));
    }

    /**
     * 验证码注册
     */
    public static Flowable<BaseBean> registerViaCode(String mobileNo, String smsCode) {
        // Same body as validPwdSms, but it calls the registerPhoneSms endpoint.
        PMap<String, Object> map = PMap.get().p("userCellphone", mobileNo).p("smsCode", smsCode);
        return RetrofitUtil.tuoCreate(TuoBossApi.class)
                .registerPhoneSms(map)
                .compose(TransformerHelper.req2main(BaseBean.class));
    }

    /**
     * 设置新密码
     */
    public static Flowable<BaseBean> setPwd(String mobileNo, String smsCode, String password, String businessCode) {
        // The SMS code travels with the new password, and businessCode is passed through
        // unchanged.
        PMap<String, Object> map = PMap.get()
                .p("userCellphone", mobileNo)
                .p("smsCode", smsCode)
                .p("password", password)
                .p("businessCode", businessCode);
        return RetrofitUtil.tuoCreate(TuoBossApi.class)
                .setNewPwd(map)
                .compose(TransformerHelper.req2main(BaseBean.class));
    }

    /**
     * 密码登录
     */
    public static Flowable<AccessTokenEntity> login(String mobileNo, String password) {
        // Both login methods call the same login endpoint. Only the grant_type value, here
        // cellPhone_and_password, and the credential keys tell the two apart.
        PMap<String, Object> pMap = PMap.get()
                .p("userCellphone", mobileNo)
                .p("password", password)
                .p("grant_type", "cellPhone_and_password");
        return RetrofitUtil.tuoCreate(TuoBossApi.class)
                .login(pMap)
                .compose(TransformerHelper.req2main(AccessTokenEntity.class));
    }

    /**
     * 验证码登录
     */
    public static Flowable<AccessTokenEntity> loginWithSmsCode(String mobileNo, String smsCode) {
        // The code is sent as verificationCode, not smsCode, with grant_type custom_sms and
        // user_type acecamel_app.
        PMap<String, Object> pMap = PMap.get()
                .p("userCellphone", mobileNo)
                .p("verificationCode", smsCode)
                .p("grant_type", "custom_sms")
                .p("user_type", "acecamel_app");
        return RetrofitUtil.tuoCreate(TuoBossApi.class)
                .login(pMap)
                .compose(TransformerHelper.req2main(AccessTokenEntity.class));
    }

    /**
     * 获取用户信息，并保存到本地
     */
    public static Flowable<UserInfoEntity> userInfo() {
        PMap<String, Object> pMap = PMap.get();
        return RetrofitUtil.tuoCreate(TuoBossApi.class)
                .userInfo(pMap)
                .filter(getInfoBean -> {
                    // Storage runs in the filter, before req2main is applied, so every response
                    // item that arrives is written to UserSpf first.
                    UserSpf.setUserInfoEntity(getInfoBean);
                    return true;
                })
                .compose(TransformerHelper.req2main(UserInfoEntity.class));
    }

    /**
     * 刷新token
     */
    public static Flowable<AccessTokenEntity> refreshToken(String refreshKey) {
        PMap<String, Object> pMap = PMap.get();
        // Uses the refresh_token grant. The key is passed through as given, with no check for null
        // or empty.
        pMap.p("refresh_token",refreshKey)
                .p("grant_type", "refresh_token");
        return RetrofitUtil.tuoCreate(TuoBossApi.class)
                .refreshToken(pMap)
                .compose(TransformerHelper.req2main(AccessTokenEntity.class));
    }

    public static Flowable<SmsAuthCode2Entity> getDuguiToken(String phone) {
        PMap<String, Object> pMap = PMap.get();
        // Sends only the phone number.
        pMap.p("phone", phone);
        return RetrofitUtil.tuoCreate(TuoBossApi.class)
                .getDuguiToken(pMap)
                .compose(TransformerHelper.req2main(SmsAuthCode2Entity.class));
    }

    public static Flowable<BaseBean> submitLocationPermisstion(String driverPhone, String carNum, boolean isGranted) {
        // The boolean becomes the string "allow" when true and "reject" when false, under the
        // authorization key.
        PMap<String, Object> pMap = PMap.get()
                .p("phone", driverPhone)
                .p("carNum", carNum)
                .p("authorization", isGranted ? "allow" : "reject");
        return RetrofitUtil.tuoCreate(TuoBossApi.class)
                .submitLocationPermisstion(pMap)
                .compose(TransformerHelper.req2main(BaseBean.class));
    }

    /**
     * Returns the request so the caller chooses how to subscribe. bindClientId below sends the
     * same call but subscribes itself.
     */
    public static Flowable<BaseBean> bindCid(String cid){
        return RetrofitUtil.tuoCreate(TuoBossApi.class)
                .bindCid(cid)
                .compose(TransformerHelper.req2main(BaseBean.class));
    }

    /**
     * Composes with io2main rather than req2main and subscribes at once. The subscriber returned
     * by subscribeWith is discarded, so the caller cannot cancel the request.
     */
    public static void bindClientId(IBaseView baseView,String cid) {
        RetrofitUtil.tuoCreate(TuoBossApi.class)
                .bindCid(cid)
                .compose(TransformerHelper.io2main())
                .subscribeWith(new RxApiSubscriber<BaseBean>(baseView, BaseBean.class, "", false) {
                    @Override
                    public void _onNext(BaseBean o) {
                        // On success the response is only logged under the tag "TAG".
                        Log.d("TAG",o.toString());
                    }
                });
    }

    /**
     * req2main receives the raw ResponseData class, so the NotifyMessage type argument is not
     * checked at runtime.
     */
    public static Flowable<ResponseData<NotifyMessage>> notifyById(String id){
        return RetrofitUtil.tuoCreate(TuoBossApi.class)
                .notifyById(id)
                .compose(TransformerHelper.req2main(ResponseData.class));
    }

    /**
     * Sends an empty PMap; the request carries no caller-supplied parameters.
     */
    public static Flowable<WebAppVersionEntity> webAppVersion(  ) {
        PMap<String, Object> pMap = PMap.get();
        return RetrofitUtil.tuoCreate(TuoBossApi.class)
                .webAppVersion(pMap)
                .compose(TransformerHelper.req2main(WebAppVersionEntity.class));
    }

    public static Flowable<BaseBean> uploadGps(GpsRecordReq recordReq){
        // Round-trips the request object through JSON to get a flat key-value map whose keys are
        // the field names as JsonUtil serialises them. Those entries are then copied into a
        // PMap.get() map before it is sent.
        Map<String,Object> bodyMap = JsonUtil.json2map(JsonUtil.object2Json(recordReq));
        PMap<String, Object> pMap = PMap.get();
        pMap.putAll(bodyMap);
        return RetrofitUtil.tuoCreate(TuoBossApi.class)
                .uploadGps(pMap)
                .compose(TransformerHelper.req2main(BaseBean.class));
    }

    /**
     * Like webAppVersion, this sends an empty PMap.
     */
    public static Flowable<ExecutionOrderGpsEntity> queryGpsTasks(){
        PMap<String, Object> pMap = PMap.get();
        return RetrofitUtil.tuoCreate(TuoBossApi.class)
                .queryGpsTasks(pMap)
                .compose(TransformerHelper.req2main(ExecutionOrderGpsEntity.class));
    }
}

/*
 * Declares the message calls as Retrofit form-encoded POSTs. Each map entry is sent as a form
 * field, and each reply arrives on a Flowable. getUserMsg accepts any Map, while the read-status
 * and delete calls take PMap.
 */
package com.galnodor.bem.api;

import com.solvedor.base.BaseBean;
import com.solvedor.util.PMap;
import com.galnodor.bem.entity.MsgEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** 消息接口 */
public interface ICmnMsgService {

    @FormUrlEncoded
    @POST("tuoBossService!getUserMsg.do")
    Flowable<MsgEntity> getUserMsg(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("tuoBossService!updateMsgReadStatus.do")
    Flowable<BaseBean> updateMsgReadStatus(@FieldMap PMap<String, Object> params);

    @FormUrlEncoded
    @POST("tuoBossService!deleteUserMsg.do")
    Flowable<BaseBean> deleteUserMsg(@FieldMap PMap<String, Object> params);

}

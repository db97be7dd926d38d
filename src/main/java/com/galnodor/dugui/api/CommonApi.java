package com.galnodor.dugui.api;

import com.solvedor.base.ResponseData;
import com.galnodor.dugui.entity.ACWxBindEntity;
import com.galnodor.dugui.entity.RedPacketEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 描述：通用
 */

public interface CommonApi {
    /**
     * 获取微信绑定的账户信息
     *
     * @param driverPhone driverPhone
     * @return observable
     */
    @POST("tms/resources/driver/wxBindInfo/{driverPhone}")
    Flowable<ResponseData<ACWxBindEntity>> checkWxBindInfo(@Path("driverPhone") String driverPhone);


    /**
     * 获取红包链接
     *
     * @param options options
     * @return Flowable
     */
    @GET("tms/red_packet/api/query")
    Flowable<ResponseData<RedPacketEntity>> getRedPacket(@QueryMap Map<String, Object> options);

    /**
     * 上报司机信息
     *
     * @param params params
     * @return Flowable
     */
    @POST("tms/red_packet/api/upload/driver_info")
    Flowable<ResponseData> uploadDriverInfo(@Body Map<String, Object> params);

    /**
     * 分享完成
     *
     * @param redEnvelopeId redEnvelopeId
     * @param driverPhone   driverPhone
     * @return Flowable
     */
    @PUT("tms/red_packet/api/complete/share/{redEnvelopeId}")
    Flowable<ResponseData> completeShare(@Path("redEnvelopeId") String redEnvelopeId, @Query(value = "driverPhone") String driverPhone);
}

/*
 * Declares two Retrofit GET calls that fetch the protocol text and the disclaimer text; each entry
 * of the options map is sent as a query parameter, and the parsed body arrives through the
 * returned Flowable.
 */
package com.galnodor.dugui.api;

import com.galnodor.dugui.entity.DisclaimerContent;
import com.galnodor.dugui.entity.ProtocolContentEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 描述：系统内容(协议、免责声明)
 * 路径相对于创建它的 Retrofit 的地址(dgCreate / dgOpenCreate)。
 */
public interface ISystemService {

    @GET("system/protocol/content")
    Flowable<ProtocolContentEntity> getProtocolContent(@QueryMap Map<String, Object> options);

    @GET("system/disclaimer/content")
    Flowable<DisclaimerContent> getDisclaimerContent(@QueryMap Map<String, Object> options);
}

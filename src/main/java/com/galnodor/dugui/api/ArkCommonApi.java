/*
 * Declares two Retrofit GET calls under common/, each returning an RxJava Flowable that emits the
 * decoded response entity.
 */
package com.galnodor.dugui.api;

import com.galnodor.dugui.entity.MarketAvailableBillsDesc;
import com.galnodor.dugui.entity.TradeCancelReasonEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ArkCommonApi {
    /**
     * Every entry of paramsMap becomes a URL query parameter.
     */
    @GET("common/getMarketAvailableBillsDesc")
    Flowable<MarketAvailableBillsDesc> getMarketAvailableBillsDesc(@QueryMap Map<String,Object> paramsMap);
    @GET("common/getTradeCancelReasonList")
    Flowable<TradeCancelReasonEntity> getTradeCancelReasons();
}

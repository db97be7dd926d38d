/*
 * Fetches market bill descriptions, trade cancel reasons and WeChat bind status through one lazily
 * created shared instance. Each method builds a Retrofit service for a single request and returns
 * it as a Flowable composed through TransformerHelper, so callers subscribe and handle results
 * themselves. The two public static fields are shared holders that other code can read and assign;
 * nothing in this class writes them after class loading.
 */
package com.galnodor.dugui.model;

import com.solvedor.base.ResponseData;
import com.solvedor.http.RetrofitUtil;
import com.solvedor.rx.TransformerHelper;
import com.solvedor.util.PMap;
import com.galnodor.dugui.api.ArkCommonApi;
import com.galnodor.dugui.api.CommonApi;
import com.galnodor.dugui.entity.ACWxBindEntity;
import com.galnodor.dugui.entity.MarketAvailableBillsDesc;
import com.galnodor.dugui.entity.TradeCancelReasonEntity;

import io.reactivex.Flowable;

public class ArkCommonModel {

    public static TradeCancelReasonEntity tradeCancelReasonEntity;
    /**
     * Starts as an empty non-null object, unlike tradeCancelReasonEntity, which stays null until
     * something outside this class assigns it.
     */
    public static MarketAvailableBillsDesc marketAvailableBillsDesc = new MarketAvailableBillsDesc();
    private static ArkCommonModel instance;

    private ArkCommonModel() {

    }

    public static ArkCommonModel getInstance() {
        if (instance == null) instance = new ArkCommonModel();
        return instance;
    }

    /**
     * Sends mbrId as the only parameter; this call and getTradeCancelReasons use different
     * RetrofitUtil factories, dgCreate versus dgOpenCreate.
     */
    public Flowable<MarketAvailableBillsDesc> getMarketAvailableBillsDesc(String mbrId) {
        PMap<String, Object> pMap = PMap.get().p("mbrId", mbrId);
        return RetrofitUtil.dgCreate(ArkCommonApi.class)
                .getMarketAvailableBillsDesc(pMap)
                .compose(TransformerHelper.req2main(MarketAvailableBillsDesc.class));
    }

    public Flowable<TradeCancelReasonEntity> getTradeCancelReasons() {
        return RetrofitUtil.dgOpenCreate(ArkCommonApi.class)
                .getTradeCancelReasons()
                .compose(TransformerHelper.req2main(TradeCancelReasonEntity.class));
    }

    /**
     * 检查微信绑定情况
     */
    public Flowable<ResponseData<ACWxBindEntity>> checkWxBindInfo(String driverPhone) {
        return RetrofitUtil.aCreate(CommonApi.class)
                .checkWxBindInfo(driverPhone)
                .compose(TransformerHelper.req2main(ResponseData.class));
    }
}

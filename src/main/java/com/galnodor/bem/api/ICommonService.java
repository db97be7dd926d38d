package com.galnodor.bem.api;

import com.solvedor.common.AppVersionEntity;
import com.galnodor.dugui.entity.TermsEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** 通用接口 */
public interface ICommonService {

    /** 检查版本更新 */
    @GET("https://tms.examplecorp.example/tms/app/edition/tuolaoban")
    Flowable<AppVersionEntity> checkAppVersion(@QueryMap Map<String, Object> params);

    /** 服务条款 */
    @GET("examplecorp/documents/Terms.json")
    Flowable<TermsEntity> treaty();

}

/*
 * Declares one Retrofit call that posts the map's entries as form fields and emits the BaseBean
 * reply through a Flowable.
 */
package com.galnodor.bem.api;

import com.solvedor.base.BaseBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ITrailerService {

    @FormUrlEncoded
    @POST("TrailerService!uploadClientInfo.do")
    Flowable<BaseBean> uploadClientInfo(@FieldMap Map<String, Object> params);

}

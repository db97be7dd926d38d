package com.galnodor.dugui.api;

import com.solvedor.base.BaseBean;
import com.solvedor.util.PMap;
import com.galnodor.dugui.entity.QuestionResultDto;
import com.galnodor.dugui.entity.SurveyEntity;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 描述：问答
 */

public interface SurveyApi {
    /**
     *
     * 获取问卷
     * @param paramsMap paramsMap
     */
    @GET("app/survey/getSurveyQuestion")
    Flowable<SurveyEntity> getSurveyQuestion(@QueryMap PMap<String, Object> paramsMap);

    /**
     * 提交答案
     *
     * @param questionResult 问卷内容
     */
    @POST("app/survey/submitSurvey")
    Flowable<BaseBean> submitSurvey(@Body QuestionResultDto questionResult);

    /**
     *  获取答案
     * @param paramsMap paramsMap
     */
    @GET("app/survey/getSurveyResult")
    Flowable<SurveyEntity> getSurveyResult(@QueryMap PMap<String, Object> paramsMap);
}

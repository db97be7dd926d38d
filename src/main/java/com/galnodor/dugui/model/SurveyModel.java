/*
 * Wraps the survey endpoints: the two query calls send shelfNo and surveySeq in a PMap, and the
 * submit call sends a QuestionResultDto as it is. Each result is composed with
 * TransformerHelper.req2main for its entity type. One instance is shared through getInstance, and
 * a SurveyApi is obtained from RetrofitUtil.dgCreate on each call.
 */
package com.galnodor.dugui.model;

import com.solvedor.base.BaseBean;
import com.solvedor.http.RetrofitUtil;
import com.solvedor.rx.TransformerHelper;
import com.solvedor.util.PMap;
import com.galnodor.dugui.api.SurveyApi;
import com.galnodor.dugui.entity.QuestionResultDto;
import com.galnodor.dugui.entity.SurveyEntity;

import io.reactivex.Flowable;

/**
 * 交易评价问卷(SurveyApi)，走渡柜服务(RetrofitUtil.dgCreate)。
 * 问卷按 货单号 shelfNo + 问卷序号 surveySeq 取；每个方法返回 Flowable，由调用者订阅。
 */
public class SurveyModel {

    private static SurveyModel instance;

    private SurveyModel() {

    }

    public static SurveyModel getInstance() {
        if (instance == null) {
            instance = new SurveyModel();
        }
        return instance;
    }

    private SurveyApi service() {
        return RetrofitUtil.dgCreate(SurveyApi.class);
    }

    public Flowable<SurveyEntity> getSurveyQuestion(String shelfNo, String surveySeq) {
        PMap<String, Object> params = PMap.get0()
                .p("shelfNo", shelfNo)
                .p("surveySeq", surveySeq);
        return service().getSurveyQuestion(params)
                .compose(TransformerHelper.req2main(SurveyEntity.class));
    }

    /**
     * Sends the DTO itself rather than a parameter map, so the DTO's fields decide what the server
     * receives.
     */
    public Flowable<BaseBean> submitSurvey(QuestionResultDto questionResult) {
        return service().submitSurvey(questionResult)
                .compose(TransformerHelper.req2main(BaseBean.class));
    }

    /**
     * Uses the same two keys and result type as getSurveyQuestion; only the service method called
     * differs.
     */
    public Flowable<SurveyEntity> getSurveyResult(String shelfNo, String surveySeq) {
        PMap<String, Object> params = PMap.get0()
                .p("shelfNo", shelfNo)
                .p("surveySeq", surveySeq);
        return service().getSurveyResult(params)
                .compose(TransformerHelper.req2main(SurveyEntity.class));
    }
}

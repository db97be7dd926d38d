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

    /**
     * 取待填写的问卷
     */
    public Flowable<SurveyEntity> getSurveyQuestion(String shelfNo, String surveySeq) {
        // get0: a null value is left out of the request
        PMap<String, Object> params = PMap.get0()
                .p("shelfNo", shelfNo)
                .p("surveySeq", surveySeq);
        return service().getSurveyQuestion(params)
                .compose(TransformerHelper.req2main(SurveyEntity.class));
    }

    /**
     * 提交问卷答案(JSON 请求体)
     */
    public Flowable<BaseBean> submitSurvey(QuestionResultDto questionResult) {
        return service().submitSurvey(questionResult)
                .compose(TransformerHelper.req2main(BaseBean.class));
    }

    /**
     * 取已提交的评价
     */
    public Flowable<SurveyEntity> getSurveyResult(String shelfNo, String surveySeq) {
        PMap<String, Object> params = PMap.get0()
                .p("shelfNo", shelfNo)
                .p("surveySeq", surveySeq);
        return service().getSurveyResult(params)
                .compose(TransformerHelper.req2main(SurveyEntity.class));
    }
}

package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 提交问卷答案的请求体(app/survey/submitSurvey，JSON)。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionResultDto implements Serializable {

    /**
     * 问卷序号
     */
    private String surveySeq;
    /**
     * 货单号
     */
    private String shelfNo;
    /**
     * 会员ID
     */
    private String mbrId;
    /**
     * 会员手机号
     */
    private String mbrPhone;
    /**
     * 每道题的答案
     */
    private ArrayList<AnswerBean> answers = new ArrayList<>();

    public String getSurveySeq() {
        return surveySeq;
    }

    public void setSurveySeq(String surveySeq) {
        this.surveySeq = surveySeq;
    }

    public String getShelfNo() {
        return shelfNo;
    }

    public void setShelfNo(String shelfNo) {
        this.shelfNo = shelfNo;
    }

    public String getMbrId() {
        return mbrId;
    }

    public void setMbrId(String mbrId) {
        this.mbrId = mbrId;
    }

    public String getMbrPhone() {
        return mbrPhone;
    }

    public void setMbrPhone(String mbrPhone) {
        this.mbrPhone = mbrPhone;
    }

    public ArrayList<AnswerBean> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<AnswerBean> answers) {
        this.answers = answers;
    }

    /**
     * 一道题的答案：选择题填 optionSeqs(多个以逗号分隔)，文字题填 answerContent。
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AnswerBean implements Serializable {

        /**
         * 题目序号
         */
        private String questionSeq;
        /**
         * 选中的选项序号，逗号分隔
         */
        private String optionSeqs;
        /**
         * 文字回答
         */
        private String answerContent;

        public String getQuestionSeq() {
            return questionSeq;
        }

        public void setQuestionSeq(String questionSeq) {
            this.questionSeq = questionSeq;
        }

        public String getOptionSeqs() {
            return optionSeqs;
        }

        public void setOptionSeqs(String optionSeqs) {
            this.optionSeqs = optionSeqs;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }
    }
}

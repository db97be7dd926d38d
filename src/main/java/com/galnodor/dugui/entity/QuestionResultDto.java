/*
 * Request bean the app fills and Jackson writes to JSON: survey and shelf identifiers, the member
 * id and phone, and a list of AnswerBean entries. It does not extend BaseBean, so only the fields
 * declared here are written. Its names match surveySeq, shelfNo, questionSeq and answerContent in
 * SurveyEntity, so values from a fetched survey copy across one to one.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 提交问卷答案的请求体(app/survey/submitSurvey，JSON)。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionResultDto implements Serializable {

    private String surveySeq;
    private String shelfNo;
    private String mbrId;
    private String mbrPhone;
    /**
     * Starts empty, so a new request writes an empty answers array rather than null unless
     * setAnswers(null) is called.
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
     * Static so Jackson can create it on its own; Serializable because serializing the request
     * writes every answer.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AnswerBean implements Serializable {

        private String questionSeq;
        /**
         * A single string, not a list; the bean does not define how several option seqs are
         * joined.
         */
        private String optionSeqs;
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

package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 交易评价问卷(getSurveyQuestion)和已提交的评价(getSurveyResult)，成功时 code 为 "0"。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SurveyEntity extends BaseBean implements Serializable {

    /**
     * 问卷，响应中没有时为 null
     */
    private DatasetBean dataset;

    public DatasetBean getDataset() {
        return dataset;
    }

    public void setDataset(DatasetBean dataset) {
        this.dataset = dataset;
    }

    /**
     * 一份问卷。
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {

        /**
         * 问卷序号
         */
        private String surveySeq;
        /**
         * 货单号
         */
        private String shelfNo;
        /**
         * 问卷标题
         */
        private String surveyTitle;
        /**
         * 题目，缺省为空列表
         */
        private ArrayList<QuestionBean> questions = new ArrayList<>();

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

        public String getSurveyTitle() {
            return surveyTitle;
        }

        public void setSurveyTitle(String surveyTitle) {
            this.surveyTitle = surveyTitle;
        }

        public ArrayList<QuestionBean> getQuestions() {
            return questions;
        }

        public void setQuestions(ArrayList<QuestionBean> questions) {
            this.questions = questions;
        }

        /**
         * 一道题。questionType："1" 单选，"2" 多选，"3" 文字回答。
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class QuestionBean implements Serializable {

            /**
             * 题目序号
             */
            private String questionSeq;
            /**
             * 题目
             */
            private String questionTitle;
            /**
             * 题型
             */
            private String questionType;
            /**
             * 文字回答；查看评价时为已提交的回答
             */
            private String answerContent;
            /**
             * 选项，缺省为空列表
             */
            private ArrayList<OptionBean> options = new ArrayList<>();

            public String getQuestionSeq() {
                return questionSeq;
            }

            public void setQuestionSeq(String questionSeq) {
                this.questionSeq = questionSeq;
            }

            public String getQuestionTitle() {
                return questionTitle;
            }

            public void setQuestionTitle(String questionTitle) {
                this.questionTitle = questionTitle;
            }

            public String getQuestionType() {
                return questionType;
            }

            public void setQuestionType(String questionType) {
                this.questionType = questionType;
            }

            public String getAnswerContent() {
                return answerContent;
            }

            public void setAnswerContent(String answerContent) {
                this.answerContent = answerContent;
            }

            public ArrayList<OptionBean> getOptions() {
                return options;
            }

            public void setOptions(ArrayList<OptionBean> options) {
                this.options = options;
            }

            /**
             * 一个选项；checked 为已选中(查看评价时由服务器给出，填写时由页面设置)。
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class OptionBean implements Serializable {

                /**
                 * 选项序号
                 */
                private String optionSeq;
                /**
                 * 选项内容
                 */
                private String optionContent;
                /**
                 * 是否选中
                 */
                private boolean checked;

                public String getOptionSeq() {
                    return optionSeq;
                }

                public void setOptionSeq(String optionSeq) {
                    this.optionSeq = optionSeq;
                }

                public String getOptionContent() {
                    return optionContent;
                }

                public void setOptionContent(String optionContent) {
                    this.optionContent = optionContent;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }
    }
}

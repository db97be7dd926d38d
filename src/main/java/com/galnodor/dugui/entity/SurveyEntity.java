/*
 * Response bean wrapping one DatasetBean: a survey with its sequence, shelf number, title and
 * questions, each question holding its options. Jackson builds the tree top-down, one object per
 * JSON object, through no-argument constructors and setters, and ignores keys that none of the
 * classes declare. Every nested class is static and Serializable, so the whole tree can be
 * serialized together with its root.
 */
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
     * A single object, not a list, and null when the response lacks it.
     */
    private DatasetBean dataset;

    public DatasetBean getDataset() {
        return dataset;
    }

    public void setDataset(DatasetBean dataset) {
        this.dataset = dataset;
    }

    /**
     * Static so Jackson can create it without a SurveyEntity instance; Serializable because
     * serializing the parent writes this object too.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {

        private String surveySeq;
        private String shelfNo;
        private String surveyTitle;
        /**
         * Starts empty, so a response without questions leaves an empty list; an explicit JSON
         * null replaces it with null through the setter.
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

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class QuestionBean implements Serializable {

            private String questionSeq;
            private String questionTitle;
            /**
             * Kept as raw text; the class assigns no meaning to its values.
             */
            private String questionType;
            /**
             * Free-text answer; null unless the JSON or a caller sets it.
             */
            private String answerContent;
            /**
             * Starts empty like questions; a question with no options key keeps an empty list.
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

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class OptionBean implements Serializable {

                private String optionSeq;
                private String optionContent;
                /**
                 * Primitive boolean exposed as isChecked, which Jackson maps to the property name
                 * checked; it is false unless the JSON or a caller sets it.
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

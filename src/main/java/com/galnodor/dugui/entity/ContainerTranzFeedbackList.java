/*
 * Jackson maps the feedback-list reply onto a list of DatasetBean entries, one per node feedback
 * with its id, node name, status, time, remark and images, dropping keys that are not declared.
 * Every value is kept as the raw string sent by the server.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 交易的节点反馈列表(getContainerTranzFeedbackList.do)，成功时 code 为 "0"。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContainerTranzFeedbackList extends BaseBean implements Serializable {

    /**
     * Starts empty, so the getter returns a list when the key is missing; only an explicit JSON
     * null leaves it null.
     */
    private ArrayList<DatasetBean> dataset = new ArrayList<>();

    public ArrayList<DatasetBean> getDataset() {
        return dataset;
    }

    public void setDataset(ArrayList<DatasetBean> dataset) {
        this.dataset = dataset;
    }

    /**
     * Static, so Jackson can create entries without an outer object, and Serializable, since
     * serializing the outer bean serializes each list element too.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {

        private String feedbackId;
        private String nodeName;
        private String feedbackStatus;
        /**
         * Raw time text that is neither parsed nor sorted here, so the list keeps the order of the
         * JSON array.
         */
        private String feedbackTime;
        private String remark;
        /**
         * One string for all images; this bean does not split or decode it.
         */
        private String images;

        public String getFeedbackId() {
            return feedbackId;
        }

        public void setFeedbackId(String feedbackId) {
            this.feedbackId = feedbackId;
        }

        public String getNodeName() {
            return nodeName;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }

        public String getFeedbackStatus() {
            return feedbackStatus;
        }

        public void setFeedbackStatus(String feedbackStatus) {
            this.feedbackStatus = feedbackStatus;
        }

        public String getFeedbackTime() {
            return feedbackTime;
        }

        public void setFeedbackTime(String feedbackTime) {
            this.feedbackTime = feedbackTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }
    }
}

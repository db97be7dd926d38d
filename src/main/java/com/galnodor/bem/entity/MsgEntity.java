/*
 * Deserializes a page of messages: two counts plus a list of DatasetBean rows. Each row is a
 * message with an id, title, content, send time and read marker. Keys without a matching property
 * are ignored at both levels.
 */
package com.galnodor.bem.entity;

import com.solvedor.base.BaseBean;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的消息列表(分页)，成功时 code 为 "0"。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MsgEntity extends BaseBean implements Serializable {

    /**
     * Both counts are primitives, so they read 0 when the response omits them.
     */
    private int unReadCount;
    private int totalCount;
    /**
     * No initializer: getDataset returns null when the response has no dataset, so callers must
     * check before iterating.
     */
    private ArrayList<DatasetBean> dataset;

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ArrayList<DatasetBean> getDataset() {
        return dataset;
    }

    public void setDataset(ArrayList<DatasetBean> dataset) {
        this.dataset = dataset;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {
        private String msgId;
        private String msgTitle;
        private String msgContent;
        private String sendTime;
        /**
         * The read marker stays a String exactly as sent, not a boolean.
         */
        private String isReaded;

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getIsReaded() {
            return isReaded;
        }

        public void setIsReaded(String isReaded) {
            this.isReaded = isReaded;
        }
    }
}

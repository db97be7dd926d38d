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
     * 未读条数 / 总条数，缺省为 0
     */
    private int unReadCount;
    private int totalCount;
    /**
     * 本页消息，响应中没有时为 null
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

    /**
     * 一条消息，点击后通过 Intent 传给详情页，所以可序列化。
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {
        private String msgId;
        private String msgTitle;
        /**
         * 消息正文(HTML)
         */
        private String msgContent;
        /**
         * 发送时间 yyyy-MM-dd HH:mm:ss
         */
        private String sendTime;
        /**
         * "Y" 已读, "N" 未读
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

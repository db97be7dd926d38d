/*
 * Jackson maps the fee-detail reply onto this bean: a trade id, a total, a list status and a list
 * of fee lines, each line a DatasetBean. Keys not declared here are ignored, both at the top level
 * and in each line. The bean and its lines are Serializable, so the whole detail, list included,
 * can be serialized as one object graph.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 交易的附加费用明细(getFeeDetails)，成功时 code 为 "0"。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdditionalFeeDetail extends BaseBean implements Serializable {

    private String tradeId;
    /**
     * BigDecimal keeps the decimal amount exact, so a value such as 0.10 is not rounded the way it
     * would be in a double.
     */
    private BigDecimal totalAmount;
    private String feelistStatus;
    /**
     * Starts empty, so getDataset returns a list when the key is absent; an explicit JSON null
     * goes through setDataset and leaves it null.
     */
    private ArrayList<DatasetBean> dataset = new ArrayList<>();

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getFeelistStatus() {
        return feelistStatus;
    }

    public void setFeelistStatus(String feelistStatus) {
        this.feelistStatus = feelistStatus;
    }

    public ArrayList<DatasetBean> getDataset() {
        return dataset;
    }

    public void setDataset(ArrayList<DatasetBean> dataset) {
        this.dataset = dataset;
    }

    /**
     * Static, so Jackson can create lines without an outer instance; it must be Serializable
     * because serializing the outer bean also serializes each element of its list.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {

        private String feeId;
        private String feeCode;
        private String feeName;
        private BigDecimal feeAmount;
        private String auditStatus;
        private String remark;
        /**
         * Kept as the raw string from the reply; nothing here parses it into a date.
         */
        private String createTime;

        public String getFeeId() {
            return feeId;
        }

        public void setFeeId(String feeId) {
            this.feeId = feeId;
        }

        public String getFeeCode() {
            return feeCode;
        }

        public void setFeeCode(String feeCode) {
            this.feeCode = feeCode;
        }

        public String getFeeName() {
            return feeName;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }

        public BigDecimal getFeeAmount() {
            return feeAmount;
        }

        public void setFeeAmount(BigDecimal feeAmount) {
            this.feeAmount = feeAmount;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}

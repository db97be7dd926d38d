package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 渡柜可接运单列表(recommendBill / recommend2Pickup)，成功时 code 为 "0"。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrintBillsEntity extends BaseBean implements Serializable {

    /**
     * 运单列表，响应中没有时为 null
     */
    private ArrayList<DatasetBean> dataset;
    /**
     * 符合条件的运单总数
     */
    private int totalCount;

    public ArrayList<DatasetBean> getDataset() {
        return dataset;
    }

    public void setDataset(ArrayList<DatasetBean> dataset) {
        this.dataset = dataset;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * 一张渡柜运单。通过 Intent 传给详情页，所以可序列化。
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {

        /**
         * 运单ID，接单时提交
         */
        private String billId;
        /**
         * 货架类型，"9" 为补料柜
         */
        private String shelfType;
        /**
         * 提柜地点
         */
        private String pickupAddress;
        /**
         * 提柜详细地址
         */
        private String pickupDetailAddress;
        /**
         * 还柜地点
         */
        private String returnAddress;
        /**
         * 还柜详细地址
         */
        private String returnDetailAddress;
        /**
         * 双柜配对ID，为空表示单柜
         */
        private String twinId;
        /**
         * 柜尺寸，例如 "40"
         */
        private String contaSize;
        /**
         * 公司名称
         */
        private String opCompName;
        /**
         * 箱主简码
         */
        private String ownerCode;
        /**
         * 箱状态
         */
        private String contaStatusName;
        /**
         * 运费总额，缺失时为 null
         */
        private BigDecimal totalBusineAmount;
        /**
         * 每个柜的服务费，缺失时为 null
         */
        private BigDecimal serviceAmount;
        /**
         * 提柜截止日期 yyyy-MM-dd 或 yyyy/MM/dd
         */
        private String pickValidTime;
        /**
         * 还柜截止日期
         */
        private String returnValidTime;

        public String getBillId() {
            return billId;
        }

        public void setBillId(String billId) {
            this.billId = billId;
        }

        public String getShelfType() {
            return shelfType;
        }

        public void setShelfType(String shelfType) {
            this.shelfType = shelfType;
        }

        public String getPickupAddress() {
            return pickupAddress;
        }

        public void setPickupAddress(String pickupAddress) {
            this.pickupAddress = pickupAddress;
        }

        public String getPickupDetailAddress() {
            return pickupDetailAddress;
        }

        public void setPickupDetailAddress(String pickupDetailAddress) {
            this.pickupDetailAddress = pickupDetailAddress;
        }

        public String getReturnAddress() {
            return returnAddress;
        }

        public void setReturnAddress(String returnAddress) {
            this.returnAddress = returnAddress;
        }

        public String getReturnDetailAddress() {
            return returnDetailAddress;
        }

        public void setReturnDetailAddress(String returnDetailAddress) {
            this.returnDetailAddress = returnDetailAddress;
        }

        public String getTwinId() {
            return twinId;
        }

        public void setTwinId(String twinId) {
            this.twinId = twinId;
        }

        public String getContaSize() {
            return contaSize;
        }

        public void setContaSize(String contaSize) {
            this.contaSize = contaSize;
        }

        public String getOpCompName() {
            return opCompName;
        }

        public void setOpCompName(String opCompName) {
            this.opCompName = opCompName;
        }

        public String getOwnerCode() {
            return ownerCode;
        }

        public void setOwnerCode(String ownerCode) {
            this.ownerCode = ownerCode;
        }

        public String getContaStatusName() {
            return contaStatusName;
        }

        public void setContaStatusName(String contaStatusName) {
            this.contaStatusName = contaStatusName;
        }

        public BigDecimal getTotalBusineAmount() {
            return totalBusineAmount;
        }

        public void setTotalBusineAmount(BigDecimal totalBusineAmount) {
            this.totalBusineAmount = totalBusineAmount;
        }

        public BigDecimal getServiceAmount() {
            return serviceAmount;
        }

        public void setServiceAmount(BigDecimal serviceAmount) {
            this.serviceAmount = serviceAmount;
        }

        public String getPickValidTime() {
            return pickValidTime;
        }

        public void setPickValidTime(String pickValidTime) {
            this.pickValidTime = pickValidTime;
        }

        public String getReturnValidTime() {
            return returnValidTime;
        }

        public void setReturnValidTime(String returnValidTime) {
            this.returnValidTime = returnValidTime;
        }
    }
}

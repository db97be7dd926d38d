/*
 * Response bean for a page of available bills: a list of DatasetBean rows plus a total count.
 * Jackson builds the outer object, then one DatasetBean per element of the JSON array, each
 * through its no-argument constructor and setters, and skips keys the classes don't declare. The
 * total count is a separate field, not derived from the list size.
 */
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
     * No initializer, so it is null when the response has no dataset key; check for null before
     * iterating.
     */
    private ArrayList<DatasetBean> dataset;
    /**
     * Read straight from the response, not computed from dataset.size(); a missing key gives 0.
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
     * Static so Jackson can create rows without an outer instance; Serializable because Java
     * serialization of the outer object also writes every row in the list.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {

        private String billId;
        private String shelfType;
        /**
         * Address fields come in pairs, a general address and a detail address for pickup and for
         * return; each is an independent string that may be null.
         */
        private String pickupAddress;
        private String pickupDetailAddress;
        private String returnAddress;
        private String returnDetailAddress;
        private String twinId;
        private String contaSize;
        private String opCompName;
        private String ownerCode;
        private String contaStatusName;
        /**
         * BigDecimal keeps amounts exact; compare with compareTo, since equals also compares
         * scale, so 10.0 and 10.00 are not equal.
         */
        private BigDecimal totalBusineAmount;
        /**
         * Independent of totalBusineAmount; the class does not compute one from the other.
         */
        private BigDecimal serviceAmount;
        /**
         * Times stay as strings in whatever format the server sends; parse them before comparing.
         */
        private String pickValidTime;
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

/*
 * Carries order data as four lists of DatasetBean rows, a message string and a set of integer
 * counters. The outer class and the nested row both ignore unknown JSON properties when Jackson
 * reads them, so extra keys in the input are dropped rather than failing the read. Almost every
 * accessor only stores or returns its field. Two getters on the row compute their result.
 * getRequiredArriveTime appends a weekday from DateUtil to long enough values, and getOnShelfPrice
 * replaces a null price with zero and keeps it. Nothing ties the counters to the lists.
 */
package com.galnodor.dugui.entity;

import com.solvedor.base.BaseBean;
import com.solvedor.util.DateUtil;
import com.solvedor.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 车源首页 货单状态分布
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShelfOrdersEntity extends BaseBean {
    /**
     * Stored and returned as given. No method in this class reads it or derives it from the lists.
     */
    private String dataSetMessage;
    /**
     * assignBills, groupBills, marketBills and dataset all hold DatasetBean rows, so one row type
     * serves every list. Each starts null and stays null until its setter runs, so callers must
     * check for null before iterating.
     */
    private ArrayList<DatasetBean> assignBills;
    private ArrayList<DatasetBean> groupBills;
    private ArrayList<DatasetBean> marketBills;
    private ArrayList<DatasetBean> dataset;
    /**
     * The counters are primitive ints that start at 0, so a count absent from the input keeps 0,
     * which cannot be told apart from a real zero. No counter is computed from the lists here, so
     * totalCount need not equal the size of any list.
     */
    private int eirlessCount;
    //是否有纸质EIR0
    private int hasPaperCount;
    //后天发货
    private int afterTomorrowCount;
    //重货
    private int wholeCount;
    /**
     * Like the other counters, todayCount is only stored and returned. No method checks that the
     * day counters add up to any total.
     */
    private int todayCount;
    //未接受和未派车的订单数量
    private int totalCount;
    //明日发货
    private int tomorrowCount;

    public String getDataSetMessage() {
        return dataSetMessage;
    }

    public void setDataSetMessage(String dataSetMessage) {
        this.dataSetMessage = dataSetMessage;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list are
     * seen by every other holder of this entity.
     */
    public ArrayList<DatasetBean> getAssignBills() {
        return assignBills;
    }

    /**
     * Keeps the caller's list reference, and null is accepted. Later edits the caller makes to
     * that list change this entity too.
     */
    public void setAssignBills(ArrayList<DatasetBean> assignBills) {
        this.assignBills = assignBills;
    }

    public ArrayList<DatasetBean> getGroupBills() {
        return groupBills;
    }

    public void setGroupBills(ArrayList<DatasetBean> groupBills) {
        this.groupBills = groupBills;
    }

    public ArrayList<DatasetBean> getMarketBills() {
        return marketBills;
    }

    public void setMarketBills(ArrayList<DatasetBean> marketBills) {
        this.marketBills = marketBills;
    }

    public int getEirlessCount() {
        return eirlessCount;
    }

    public void setEirlessCount(int eirlessCount) {
        this.eirlessCount = eirlessCount;
    }

    public int getHasPaperCount() {
        return hasPaperCount;
    }

    public void setHasPaperCount(int hasPaperCount) {
        this.hasPaperCount = hasPaperCount;
    }

    public int getAfterTomorrowCount() {
        return afterTomorrowCount;
    }

    public void setAfterTomorrowCount(int afterTomorrowCount) {
        this.afterTomorrowCount = afterTomorrowCount;
    }

    public int getWholeCount() {
        return wholeCount;
    }

    public void setWholeCount(int wholeCount) {
        this.wholeCount = wholeCount;
    }

    public int getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTomorrowCount() {
        return tomorrowCount;
    }

    public void setTomorrowCount(int tomorrowCount) {
        this.tomorrowCount = tomorrowCount;
    }


    /**
     * dataset is kept apart from the three named bill lists but has the same element type. No copy
     * is taken on set, so the same row objects may appear in more than one list.
     */
    public ArrayList<DatasetBean> getDataset() {
        return dataset;
    }

    public void setDataset(ArrayList<DatasetBean> dataset) {
        this.dataset = dataset;
    }

    /**
     * One order row. Every field is a String, a BigDecimal or an int, all of which are
     * Serializable, so default Java serialization covers the whole row. No serialVersionUID is
     * declared, so the runtime derives one from the class shape, and adding or removing a field
     * changes it.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {

        /**
         * Identifiers, names and codes are kept as raw text. No format or length is checked when
         * they are set.
         */
        private String contaNo;
        private String loadingName;
        private String loadingCargoDetailAddress;
        private String finalPickupName;
        private String finalReturnCode;
        private String finalReturnName;
        private String eirTypesize;
        private String billMode;
        private String shelfId;
        /**
         * 是否接单
         */
        private String message;
        private String billId;
        /**
         * The only decimal field. It is null until set, but getOnShelfPrice swaps null for zero on
         * the first read.
         */
        private BigDecimal onShelfPrice;
        /**
         * Stored exactly as given. The weekday suffix exists only in what the getter returns.
         */
        private String requiredArriveTime;
        /**
         * 提货地址
         */
        private String pickupAddress;
        /**
         * 提货详细
         */
        private String pickupDetailAddress;
        /**
         * 提货联系电话
         */
        private String pickupTelephone;
        /**
         * 提货是否了解注意
         */
        private String pickupAttention;

        /**
         * 还柜地址
         */
        private String returnAddress;
        /**
         * 还柜详细地址
         */
        private String returnDetailAddress;
        private String returnTelephone;
        private String returnAttention;
        //委托单地址
        private String entrustBillUrl;
        //派车单的地址
        private String dispatchBillUrl;
        /**
         * 配派车重量
         */
        private String weightType;
        /**
         * 海关模式:
         */
        private String customsMode;
        /**
         * 海关单证号:
         */
        private String certificateNo;
        /**
         * 公司名称
         */
        private String opCompName;
        /**
         * 箱主简码:
         */
        private String ownerCode;
        /**
         *  运费:
         */
        private String actualFreightFee;
        /**
         * 超重费:
         */
        private String overweightFee;


        /**
         * 异地提货费
         */
        private String diffpickFee;

        /**
         * 提柜的有效时间:
         */
        private String pickValidTime;

        /**
         * 还柜的有效时间:
         */
        private String returnValidTime;


        /**
         * urlPickup, urlReturn and urlBoth are three independent slots. Nothing here builds one
         * from another or from entrustBillUrl or dispatchBillUrl.
         */
        private String urlPickup;

        private String urlReturn;
        //调度联系人电话
        private String dispatcherPhone;
        //调度装货地址联系人电话
        private String loadingAddrPhone;
//        不允许 /双箱
        private String twincontAllow;
//      空箱/重箱 双箱
        private String twincontMode;
//      双箱 费用
        private int twincontFee;
        //提还货说明
        private String dispatchRemark;
        // 调度内部调整车源说明
        private String exDispatchRemark;
        //结算方式
        private String paymentType;



        //发货重量
        private String cargoWeight;

        /**
         * Set only through its own setter. It does not follow changes to urlPickup or urlReturn.
         */
        private String urlBoth;

        //实际运费
        private String freightFeeStr;

        /**
         * A text fee kept apart from actualFreightFee and onShelfPrice. No conversion between them
         * happens here, so the caller decides which one to show.
         */
        public String getFreightFeeStr() {
            return freightFeeStr;
        }

        public void setFreightFeeStr(String freightFeeStr) {
            this.freightFeeStr = freightFeeStr;
        }

        public String getUrlBoth() {
            return urlBoth;
        }

        public void setUrlBoth(String urlBoth) {
            this.urlBoth = urlBoth;
        }

        public String getBillMode() {
            return billMode;
        }

        public void setBillMode(String billMode) {
            this.billMode = billMode;
        }

        public String getBillId() {
            return billId;
        }

        public void setBillId(String billId) {
            this.billId = billId;
        }

        public String getWeightType() {
            return weightType;
        }

        public void setWeightType(String weightType) {
            this.weightType = weightType;
        }

        public String getEntrustBillUrl() {
            return entrustBillUrl;
        }

        public void setEntrustBillUrl(String entrustBillUrl) {
            this.entrustBillUrl = entrustBillUrl;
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

        public String getPickupTelephone() {
            return pickupTelephone;
        }

        public void setPickupTelephone(String pickupTelephone) {
            this.pickupTelephone = pickupTelephone;
        }

        public String getPickupAttention() {
            return pickupAttention;
        }

        public void setPickupAttention(String pickupAttention) {
            this.pickupAttention = pickupAttention;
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

        public String getReturnTelephone() {
            return returnTelephone;
        }

        public void setReturnTelephone(String returnTelephone) {
            this.returnTelephone = returnTelephone;
        }

        public String getReturnAttention() {
            return returnAttention;
        }

        public void setReturnAttention(String returnAttention) {
            this.returnAttention = returnAttention;
        }

        public String getDispatchBillUrl() {
            return dispatchBillUrl;
        }

        public void setDispatchBillUrl(String dispatchBillUrl) {
            this.dispatchBillUrl = dispatchBillUrl;
        }

        public String getLoadingCargoDetailAddress() {
            return loadingCargoDetailAddress;
        }

        public void setLoadingCargoDetailAddress(String loadingCargoDetailAddress) {
            this.loadingCargoDetailAddress = loadingCargoDetailAddress;
        }

        public String getExDispatchRemark() {
            return exDispatchRemark;
        }

        public void setExDispatchRemark(String exDispatchRemark) {
            this.exDispatchRemark = exDispatchRemark;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getShelfId() {
            return shelfId;
        }

        public void setShelfId(String shelfId) {
            this.shelfId = shelfId;
        }


        public String getFinalPickupName() {
            return finalPickupName;
        }

        public void setFinalPickupName(String finalPickupName) {
            this.finalPickupName = finalPickupName;
        }

        public String getFinalReturnCode() {
            return finalReturnCode;
        }

        public void setFinalReturnCode(String finalReturnCode) {
            this.finalReturnCode = finalReturnCode;
        }

        public String getFinalReturnName() {
            return finalReturnName;
        }

        public void setFinalReturnName(String finalReturnName) {
            this.finalReturnName = finalReturnName;
        }

        public String getEirTypesize() {
            return eirTypesize;
        }

        public void setEirTypesize(String eirTypesize) {
            this.eirTypesize = eirTypesize;
        }


        public String getLoadingName() {
            return loadingName;
        }

        public void setLoadingName(String loadingName) {
            this.loadingName = loadingName;
        }

        /**
         * A value that StringUtil.isEmpty reports as empty, or one shorter than 16 characters, is
         * returned unchanged. Otherwise its first ten characters go to DateUtil.getWeek, and the
         * result W is appended in parentheses, so a stored value V comes back as V(W). The field
         * itself is never changed. If a caller passes the returned string back to the setter, the
         * stored value then holds the suffix, is still at least 16 characters long, and the next
         * read appends a second suffix.
         */
        public String getRequiredArriveTime() {
            if (!StringUtil.isEmpty(requiredArriveTime) && requiredArriveTime.length() >= 16) {
                // substring(0, 10) cannot go out of range here, because the length check above
                // guarantees at least 16 characters. Only those first ten characters reach
                // DateUtil.getWeek.
                String week = DateUtil.getWeek(requiredArriveTime.substring(0, 10));

                // The stored string is kept whole, including everything after the tenth character,
                // and the weekday is added after it.
                return requiredArriveTime + "(" + week + ")";
            }
            return requiredArriveTime;
        }

        public void setRequiredArriveTime(String requiredArriveTime) {
            this.requiredArriveTime = requiredArriveTime;
        }

        /**
         * Reading the price can write the field. A null is replaced by BigDecimal.ZERO and kept,
         * so after the first read the field stays non-null until the setter stores null again.
         * Example: setOnShelfPrice(null) followed by getOnShelfPrice() returns 0, and a second
         * call returns the same stored instance.
         */
        public BigDecimal getOnShelfPrice() {

            // Null is the only value replaced. A zero or negative price passes through exactly as
            // stored.
            if (onShelfPrice == null) {
                // BigDecimal.ZERO has scale 0. Compare prices with compareTo rather than
                // equals, since equals also compares scale and treats 0 and 0.00 as different.
                onShelfPrice = BigDecimal.ZERO;
            }
            return onShelfPrice;
        }

        /**
         * Accepts null, which the next getter call turns into zero.
         */
        public void setOnShelfPrice(BigDecimal onShelfPrice) {
            this.onShelfPrice = onShelfPrice;
        }


        public String getCargoWeight() {
            return cargoWeight;
        }

        public void setCargoWeight(String cargoWeight) {
            this.cargoWeight = cargoWeight;
        }


        public String getCustomsMode() {
            return customsMode;
        }

        public void setCustomsMode(String customsMode) {
            this.customsMode = customsMode;
        }

        public String getCertificateNo() {
            return certificateNo;
        }

        public void setCertificateNo(String certificateNo) {
            this.certificateNo = certificateNo;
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

        public String getContaNo() {
            return contaNo;
        }

        public void setContaNo(String contaNo) {
            this.contaNo = contaNo;
        }

        /**
         * Fees here are text and are returned as stored, so a fee that was never set reads null.
         * twincontFee reads 0 in that case.
         */
        public String getActualFreightFee() {
            return actualFreightFee;
        }

        public void setActualFreightFee(String actualFreightFee) {
            this.actualFreightFee = actualFreightFee;
        }

        public String getOverweightFee() {
            return overweightFee;
        }

        public void setOverweightFee(String overweightFee) {
            this.overweightFee = overweightFee;
        }

        public String getDiffpickFee() {
            return diffpickFee;
        }

        public void setDiffpickFee(String diffpickFee) {
            this.diffpickFee = diffpickFee;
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

        public String getUrlPickup() {
            return urlPickup;
        }

        public void setUrlPickup(String urlPickup) {
            this.urlPickup = urlPickup;
        }

        public String getUrlReturn() {
            return urlReturn;
        }

        public void setUrlReturn(String urlReturn) {
            this.urlReturn = urlReturn;
        }

        public String getDispatcherPhone() {
            return dispatcherPhone;
        }

        public void setDispatcherPhone(String dispatcherPhone) {
            this.dispatcherPhone = dispatcherPhone;
        }

        public String getLoadingAddrPhone() {
            return loadingAddrPhone;
        }

        public void setLoadingAddrPhone(String loadingAddrPhone) {
            this.loadingAddrPhone = loadingAddrPhone;
        }

        public String getTwincontAllow() {
            return twincontAllow;
        }

        public void setTwincontAllow(String twincontAllow) {
            this.twincontAllow = twincontAllow;
        }

        public String getTwincontMode() {
            return twincontMode;
        }

        public void setTwincontMode(String twincontMode) {
            this.twincontMode = twincontMode;
        }

        /**
         * The only fee held as an int, so it carries whole numbers only and reads 0 when never
         * set.
         */
        public int getTwincontFee() {
            return twincontFee;
        }

        public void setTwincontFee(int twincontFee) {
            this.twincontFee = twincontFee;
        }

        public String getDispatchRemark() {
            return dispatchRemark;
        }

        public void setDispatchRemark(String dispatchRemark) {
            this.dispatchRemark = dispatchRemark;
        }

        /**
         * Returned as stored text. No set of allowed values is checked.
         */
        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }
    }

}

/*
 * Response bean for one page of trade records: a list of DatasetBean rows plus a total count.
 * Jackson creates the outer object and then one DatasetBean per element of the dataset array, each
 * through its no-argument constructor and setters, and drops any key that no field declares. Each
 * row is a flat record with no logic: apart from price as BigDecimal, three int fields and two
 * double coordinates, every value, including times, statuses and phone numbers, stays a String
 * exactly as the server sent it. The class itself keeps no invariant between fields.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 渡柜/出口交易记录列表(getContainerTranzOperationList)，成功时 code 为 "0"。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TranzOperationListEntity extends BaseBean implements Serializable {

    /**
     * No initializer, unlike some sibling beans, so a response without a dataset key leaves it
     * null; check before iterating or calling size().
     */
    private ArrayList<DatasetBean> dataset;
    /**
     * Taken from the response as is, never computed from dataset.size(), so the two can differ; a
     * missing key reads as 0.
     */
    private int totalCount;

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes rows changes
     * this object.
     */
    public ArrayList<DatasetBean> getDataset() {
        return dataset;
    }

    /**
     * Stores the reference as given; null is accepted and then returned by getDataset.
     */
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
     * Static so Jackson can instantiate rows without an enclosing instance; Serializable because
     * Java serialization of the outer bean writes every row, and a non-serializable row would make
     * it throw NotSerializableException.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {

        /**
         * tradeId, shelfId, shelfNo and billId are four separate identifiers kept as strings; the
         * class never derives one from another, so a row can hold any of them as null.
         */
        private String tradeId;
        private String shelfId;
        /**
         * Same property name as shelfNo in SurveyEntity and QuestionResultDto, so the value can be
         * passed to those beans without conversion.
         */
        private String shelfNo;
        private String billId;
        /**
         * Type and mode codes here are plain strings; compare them with equals, constant first,
         * since == on strings checks identity and a null field would otherwise throw.
         */
        private String shelfType;
        private String businessType;
        /**
         * Status fields are independent strings: the class does not keep businessStatus,
         * tradeStatus and currStatus in step, so each must be read on its own.
         */
        private String businessStatus;
        private String billMode;
        private String tradeStatus;
        /**
         * feelistStatus and feelistStatusCode arrive as two separate keys and are stored
         * separately; nothing here ties one to the other.
         */
        private String feelistStatus;
        private String feelistStatusCode;
        private String feedbackStatus;
        /**
         * redirect and notifyMsg are stored verbatim and are null when the server omits them.
         */
        private String redirect;
        private String notifyMsg;
        private String currStatus;
        /**
         * totalNodes and currNode default to 0 when absent; a caller that computes progress must
         * guard a totalNodes of 0, since int division by zero throws ArithmeticException, while 3
         * of 5 gives 3 * 100 / 5 = 60.
         */
        private int totalNodes;
        private int currNode;
        /**
         * Primitive int, so a missing key and an explicit 0 look the same; surveySeq beside it is
         * a String and stays null when absent.
         */
        private int surveyStatus;
        /**
         * Shares its name with surveySeq in SurveyEntity and QuestionResultDto, which lets a row's
         * value fill a survey request directly.
         */
        private String surveySeq;
        /**
         * compCshortname and compEshortname are two independent short-name strings; either can be
         * null while the other is set.
         */
        private String compCshortname;
        private String compEshortname;
        /**
         * Stored as a string only; the bean loads nothing.
         */
        private String companyLogo;
        private String certificateNo;
        private String opCompName;
        private String carCompName;
        /**
         * Phone numbers such as apMobile are Strings, which keeps leading zeros and a leading plus
         * sign that a numeric type would drop.
         */
        private String apUsername;
        private String apMobile;
        /**
         * Date-time fields stay strings in the server's format; parse them before comparing,
         * because text order matches time order only when every value has the same fixed-width
         * layout.
         */
        private String billUpDatetime;
        private String tradeConfirmDatetime;
        private String payDatetime;
        /**
         * BigDecimal keeps the amount exact; compare with compareTo, because equals also checks
         * scale, so 10.0 and 10.00 are unequal. freightFeeStr is a separate string and is not
         * derived from price.
         */
        private BigDecimal price;
        private String freightFeeStr;
        /**
         * Validity and arrival times are strings like the other timestamps; the class does not
         * check their format or order.
         */
        private String pickValidTime;
        private String returnValidTime;
        private String requiredArriveTime;
        /**
         * contaNo, contaTypesizeOwner and contaStatusName are single strings; contaTypesizeOwner
         * is not split into parts here.
         */
        private String contaNo;
        private String contaTypesizeOwner;
        private String contaStatusName;
        /**
         * Pickup and return each have four parallel fields, address, detail address, telephone and
         * attention; the two groups are filled independently, so one can be complete while the
         * other is null.
         */
        private String pickupAddress;
        private String pickupDetailAddress;
        private String pickupTelephone;
        private String pickupAttention;
        private String returnAddress;
        private String returnDetailAddress;
        private String returnTelephone;
        private String returnAttention;
        /**
         * loadingName, loadingCargoDetailAddress and loadingAddrPhone are plain strings,
         * independent of the coordinates below.
         */
        private String loadingName;
        private String loadingCargoDetailAddress;
        private String loadingAddrPhone;
        /**
         * Primitive doubles default to 0.0 when absent, and 0.0, 0.0 is itself a valid point, so a
         * missing location cannot be told apart from that point.
         */
        private double loadingLongitude;
        private double loadingLatitude;
        /**
         * Kept beside the coordinates as a plain string; the bean converts no coordinates itself.
         */
        private String mapType;
        /**
         * dispatcherPhone and vdContactPhone are strings for the same reason as apMobile; the
         * remarks are free text and may be null.
         */
        private String dispatcherPhone;
        private String dispatchRemark;
        private String exDispatchRemark;
        private String vdContactPhone;
        /**
         * vdDemandTime is a time string like the others and is not parsed here.
         */
        private String vdDemandTime;
        /**
         * dispatchBillUrl, entrustBillUrl and urlBoth are stored without any check that they are
         * well-formed URLs; each may be null.
         */
        private String dispatchBillUrl;
        private String entrustBillUrl;
        private String urlBoth;
        /**
         * Another independent status string; compare it with equals as for the other codes.
         */
        private String returnExamineStatus;
        /**
         * weightType, twincontAllow, twincontMode and customsMode are string codes whose values
         * the bean does not restrict; a null-safe check puts the constant first, as in
         * CONST.equals(field).
         */
        private String weightType;
        private String twincontAllow;
        private String twincontMode;
        private String customsMode;

        public String getTradeId() {
            return tradeId;
        }

        public void setTradeId(String tradeId) {
            this.tradeId = tradeId;
        }

        public String getShelfId() {
            return shelfId;
        }

        public void setShelfId(String shelfId) {
            this.shelfId = shelfId;
        }

        public String getShelfNo() {
            return shelfNo;
        }

        public void setShelfNo(String shelfNo) {
            this.shelfNo = shelfNo;
        }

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

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getBusinessStatus() {
            return businessStatus;
        }

        public void setBusinessStatus(String businessStatus) {
            this.businessStatus = businessStatus;
        }

        public String getBillMode() {
            return billMode;
        }

        public void setBillMode(String billMode) {
            this.billMode = billMode;
        }

        public String getTradeStatus() {
            return tradeStatus;
        }

        public void setTradeStatus(String tradeStatus) {
            this.tradeStatus = tradeStatus;
        }

        public String getFeelistStatus() {
            return feelistStatus;
        }

        public void setFeelistStatus(String feelistStatus) {
            this.feelistStatus = feelistStatus;
        }

        public String getFeelistStatusCode() {
            return feelistStatusCode;
        }

        public void setFeelistStatusCode(String feelistStatusCode) {
            this.feelistStatusCode = feelistStatusCode;
        }

        public String getFeedbackStatus() {
            return feedbackStatus;
        }

        public void setFeedbackStatus(String feedbackStatus) {
            this.feedbackStatus = feedbackStatus;
        }

        public String getRedirect() {
            return redirect;
        }

        public void setRedirect(String redirect) {
            this.redirect = redirect;
        }

        public String getNotifyMsg() {
            return notifyMsg;
        }

        public void setNotifyMsg(String notifyMsg) {
            this.notifyMsg = notifyMsg;
        }

        public String getCurrStatus() {
            return currStatus;
        }

        public void setCurrStatus(String currStatus) {
            this.currStatus = currStatus;
        }

        public int getTotalNodes() {
            return totalNodes;
        }

        public void setTotalNodes(int totalNodes) {
            this.totalNodes = totalNodes;
        }

        public int getCurrNode() {
            return currNode;
        }

        public void setCurrNode(int currNode) {
            this.currNode = currNode;
        }

        public int getSurveyStatus() {
            return surveyStatus;
        }

        public void setSurveyStatus(int surveyStatus) {
            this.surveyStatus = surveyStatus;
        }

        public String getSurveySeq() {
            return surveySeq;
        }

        public void setSurveySeq(String surveySeq) {
            this.surveySeq = surveySeq;
        }

        public String getCompCshortname() {
            return compCshortname;
        }

        public void setCompCshortname(String compCshortname) {
            this.compCshortname = compCshortname;
        }

        public String getCompEshortname() {
            return compEshortname;
        }

        public void setCompEshortname(String compEshortname) {
            this.compEshortname = compEshortname;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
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

        public String getCarCompName() {
            return carCompName;
        }

        public void setCarCompName(String carCompName) {
            this.carCompName = carCompName;
        }

        public String getApUsername() {
            return apUsername;
        }

        public void setApUsername(String apUsername) {
            this.apUsername = apUsername;
        }

        public String getApMobile() {
            return apMobile;
        }

        public void setApMobile(String apMobile) {
            this.apMobile = apMobile;
        }

        public String getBillUpDatetime() {
            return billUpDatetime;
        }

        public void setBillUpDatetime(String billUpDatetime) {
            this.billUpDatetime = billUpDatetime;
        }

        public String getTradeConfirmDatetime() {
            return tradeConfirmDatetime;
        }

        public void setTradeConfirmDatetime(String tradeConfirmDatetime) {
            this.tradeConfirmDatetime = tradeConfirmDatetime;
        }

        public String getPayDatetime() {
            return payDatetime;
        }

        public void setPayDatetime(String payDatetime) {
            this.payDatetime = payDatetime;
        }

        /**
         * Returns the stored BigDecimal, which is immutable, so handing it out cannot change this
         * row.
         */
        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public String getFreightFeeStr() {
            return freightFeeStr;
        }

        public void setFreightFeeStr(String freightFeeStr) {
            this.freightFeeStr = freightFeeStr;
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

        public String getRequiredArriveTime() {
            return requiredArriveTime;
        }

        public void setRequiredArriveTime(String requiredArriveTime) {
            this.requiredArriveTime = requiredArriveTime;
        }

        public String getContaNo() {
            return contaNo;
        }

        public void setContaNo(String contaNo) {
            this.contaNo = contaNo;
        }

        public String getContaTypesizeOwner() {
            return contaTypesizeOwner;
        }

        public void setContaTypesizeOwner(String contaTypesizeOwner) {
            this.contaTypesizeOwner = contaTypesizeOwner;
        }

        public String getContaStatusName() {
            return contaStatusName;
        }

        public void setContaStatusName(String contaStatusName) {
            this.contaStatusName = contaStatusName;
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

        public String getLoadingName() {
            return loadingName;
        }

        public void setLoadingName(String loadingName) {
            this.loadingName = loadingName;
        }

        public String getLoadingCargoDetailAddress() {
            return loadingCargoDetailAddress;
        }

        public void setLoadingCargoDetailAddress(String loadingCargoDetailAddress) {
            this.loadingCargoDetailAddress = loadingCargoDetailAddress;
        }

        public String getLoadingAddrPhone() {
            return loadingAddrPhone;
        }

        public void setLoadingAddrPhone(String loadingAddrPhone) {
            this.loadingAddrPhone = loadingAddrPhone;
        }

        public double getLoadingLongitude() {
            return loadingLongitude;
        }

        public void setLoadingLongitude(double loadingLongitude) {
            this.loadingLongitude = loadingLongitude;
        }

        public double getLoadingLatitude() {
            return loadingLatitude;
        }

        public void setLoadingLatitude(double loadingLatitude) {
            this.loadingLatitude = loadingLatitude;
        }

        public String getMapType() {
            return mapType;
        }

        public void setMapType(String mapType) {
            this.mapType = mapType;
        }

        public String getDispatcherPhone() {
            return dispatcherPhone;
        }

        public void setDispatcherPhone(String dispatcherPhone) {
            this.dispatcherPhone = dispatcherPhone;
        }

        public String getDispatchRemark() {
            return dispatchRemark;
        }

        public void setDispatchRemark(String dispatchRemark) {
            this.dispatchRemark = dispatchRemark;
        }

        public String getExDispatchRemark() {
            return exDispatchRemark;
        }

        public void setExDispatchRemark(String exDispatchRemark) {
            this.exDispatchRemark = exDispatchRemark;
        }

        public String getVdContactPhone() {
            return vdContactPhone;
        }

        public void setVdContactPhone(String vdContactPhone) {
            this.vdContactPhone = vdContactPhone;
        }

        public String getVdDemandTime() {
            return vdDemandTime;
        }

        public void setVdDemandTime(String vdDemandTime) {
            this.vdDemandTime = vdDemandTime;
        }

        public String getDispatchBillUrl() {
            return dispatchBillUrl;
        }

        public void setDispatchBillUrl(String dispatchBillUrl) {
            this.dispatchBillUrl = dispatchBillUrl;
        }

        public String getEntrustBillUrl() {
            return entrustBillUrl;
        }

        public void setEntrustBillUrl(String entrustBillUrl) {
            this.entrustBillUrl = entrustBillUrl;
        }

        public String getUrlBoth() {
            return urlBoth;
        }

        public void setUrlBoth(String urlBoth) {
            this.urlBoth = urlBoth;
        }

        public String getReturnExamineStatus() {
            return returnExamineStatus;
        }

        public void setReturnExamineStatus(String returnExamineStatus) {
            this.returnExamineStatus = returnExamineStatus;
        }

        public String getWeightType() {
            return weightType;
        }

        public void setWeightType(String weightType) {
            this.weightType = weightType;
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

        public String getCustomsMode() {
            return customsMode;
        }

        public void setCustomsMode(String customsMode) {
            this.customsMode = customsMode;
        }
    }
}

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
     * 交易记录，响应中没有时为 null
     */
    private ArrayList<DatasetBean> dataset;
    /**
     * 记录总数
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
     * 一条交易记录。通过 Intent("DatasetBean"、"item"、"bean")传给详情、反馈、费用页面，所以可序列化；
     * 也由 web app 传来的 JSON 直接读出。
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {

        /**
         * 交易ID
         */
        private String tradeId;
        /**
         * 货单ID
         */
        private String shelfId;
        /**
         * 货单号(问卷用)
         */
        private String shelfNo;
        /**
         * 运单ID，单证图片地址用
         */
        private String billId;
        /**
         * 货单类型："9" 补料柜, "10" 出口(还柜), "2" 出口, "5" 渡柜
         */
        private String shelfType;
        /**
         * 业务类型
         */
        private String businessType;
        /**
         * 业务状态
         */
        private String businessStatus;
        /**
         * "1" 支持无纸化(EIR)作业, "0" 需打印EIR
         */
        private String billMode;
        /**
         * 交易状态：交易达成 / 交易成功 / 交易失效 ...
         */
        private String tradeStatus;
        /**
         * 费用清单状态(文字)
         */
        private String feelistStatus;
        /**
         * 费用清单状态码："0"、"-1" 或空时显示订单状态栏
         */
        private String feelistStatusCode;
        /**
         * 反馈状态："0"/"2" 可反馈, "1"/"3" 已反馈
         */
        private String feedbackStatus;
        /**
         * 订单状态栏跳转：FEEDBACK_CONTA / RESUBMIT_FEE / DECLARE_FEE
         */
        private String redirect;
        /**
         * 订单状态提示
         */
        private String notifyMsg;
        /**
         * 当前节点状态
         */
        private String currStatus;
        /**
         * 节点总数
         */
        private int totalNodes;
        /**
         * 当前节点(从 1 开始)
         */
        private int currNode;
        /**
         * 问卷状态：0 无, 1 待评价, 2 已评价
         */
        private int surveyStatus;
        /**
         * 问卷序号
         */
        private String surveySeq;
        /**
         * 货主中文简称
         */
        private String compCshortname;
        /**
         * 货主英文简称
         */
        private String compEshortname;
        /**
         * 货主 logo 的相对路径
         */
        private String companyLogo;
        /**
         * 海关单证号
         */
        private String certificateNo;
        /**
         * 公司名称
         */
        private String opCompName;
        /**
         * 承运公司
         */
        private String carCompName;
        /**
         * 司机姓名
         */
        private String apUsername;
        /**
         * 司机手机号
         */
        private String apMobile;
        /**
         * 下单时间
         */
        private String billUpDatetime;
        /**
         * 交易确认时间
         */
        private String tradeConfirmDatetime;
        /**
         * 付款时间
         */
        private String payDatetime;
        /**
         * 运费，缺失时为 null
         */
        private BigDecimal price;
        /**
         * 运费(已格式化的文字)
         */
        private String freightFeeStr;
        /**
         * 提柜有效期
         */
        private String pickValidTime;
        /**
         * 还柜有效期
         */
        private String returnValidTime;
        /**
         * 要求到厂时间
         */
        private String requiredArriveTime;
        /**
         * 柜号
         */
        private String contaNo;
        /**
         * 柜型尺寸/箱主
         */
        private String contaTypesizeOwner;
        /**
         * 箱状态
         */
        private String contaStatusName;
        /**
         * 提柜地点
         */
        private String pickupAddress;
        /**
         * 提柜详细地址
         */
        private String pickupDetailAddress;
        /**
         * 提柜联系电话
         */
        private String pickupTelephone;
        /**
         * 提柜注意事项
         */
        private String pickupAttention;
        /**
         * 还柜地点
         */
        private String returnAddress;
        /**
         * 还柜详细地址
         */
        private String returnDetailAddress;
        /**
         * 还柜联系电话
         */
        private String returnTelephone;
        /**
         * 还柜注意事项
         */
        private String returnAttention;
        /**
         * 装货地
         */
        private String loadingName;
        /**
         * 装货详细地址，可能带 "地址:" 前缀
         */
        private String loadingCargoDetailAddress;
        /**
         * 装货地联系人电话
         */
        private String loadingAddrPhone;
        /**
         * 装货地经度
         */
        private double loadingLongitude;
        /**
         * 装货地纬度
         */
        private double loadingLatitude;
        /**
         * 坐标所属地图："1" 高德, 其它为百度
         */
        private String mapType;
        /**
         * 调度电话
         */
        private String dispatcherPhone;
        /**
         * 提还柜说明
         */
        private String dispatchRemark;
        /**
         * 出口调度说明
         */
        private String exDispatchRemark;
        /**
         * 补料柜联系电话
         */
        private String vdContactPhone;
        /**
         * 补料柜需求时间
         */
        private String vdDemandTime;
        /**
         * 派车单图片地址
         */
        private String dispatchBillUrl;
        /**
         * 委托单图片地址
         */
        private String entrustBillUrl;
        /**
         * 单证图片，多张以逗号分隔
         */
        private String urlBoth;
        /**
         * 还柜审核状态
         */
        private String returnExamineStatus;
        /**
         * 配派车重量
         */
        private String weightType;
        /**
         * 是否允许双箱
         */
        private String twincontAllow;
        /**
         * 双箱模式
         */
        private String twincontMode;
        /**
         * 海关申报方式
         */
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

/*
 * Holds one GPS task as plain properties that Jackson fills through the setters and reads through
 * the getters. Every coordinate, time and code is a String, and uploadNoteType is the only numeric
 * field. A missing key therefore leaves uploadNoteType at 0 and leaves any string field null.
 * Unknown JSON keys are skipped, and because every field is a String or an int, standard Java
 * serialization covers the whole object.
 */
package com.galnodor.bem.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 工单轨迹任务：个推透传消息(NotifyMessage.payload)和任务列表(queryGpsTasks)里的一条任务，
 * 交给货运定位 SDK 开始(1)/发送(2)/结束(3)运单。
 * 坐标都按字符串保存，使用时再解析。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExecutionOrderGpsVo implements Serializable {

    /**
     * 10 × 60 × 1000 = 600,000 milliseconds, that is ten minutes; the L suffix makes the product a
     * long.
     */
    public static final long PUSH_VALID_INTERVAL = 10 * 60 * 1000L;

    /**
     * Jackson derives the property from the accessor names, so setExecutionOrderId maps to the key
     * executionOrderId.
     */
    private String executionOrderId;
    /**
     * Primitive int: a payload without this key leaves 0, which is none of the codes 1 to 3.
     */
    private int uploadNoteType;
    /**
     * Kept as text; any parsing into a time happens outside this class.
     */
    private String pushTime;
    /**
     * latitude and longitude form their own pair, held apart from the start and end pairs below.
     */
    private String latitude;
    private String longitude;
    private String shippingNoteNumber;
    private String serialNumber;
    /**
     * The start and end subdivision codes are stored as received, with no format check here.
     */
    private String startCountrySubdivisionCode;
    private String endCountrySubdivisionCode;
    private String startLatitude;
    private String startLongitude;
    private String endLatitude;
    private String endLongitude;
    private String startLocationText;
    private String endLocationText;
    private String vehicleNumber;
    private String driverName;

    public String getExecutionOrderId() {
        return executionOrderId;
    }

    public void setExecutionOrderId(String executionOrderId) {
        this.executionOrderId = executionOrderId;
    }

    public int getUploadNoteType() {
        return uploadNoteType;
    }

    /**
     * Accepts any int; nothing here limits it to the three codes.
     */
    public void setUploadNoteType(int uploadNoteType) {
        this.uploadNoteType = uploadNoteType;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getShippingNoteNumber() {
        return shippingNoteNumber;
    }

    public void setShippingNoteNumber(String shippingNoteNumber) {
        this.shippingNoteNumber = shippingNoteNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getStartCountrySubdivisionCode() {
        return startCountrySubdivisionCode;
    }

    public void setStartCountrySubdivisionCode(String startCountrySubdivisionCode) {
        this.startCountrySubdivisionCode = startCountrySubdivisionCode;
    }

    public String getEndCountrySubdivisionCode() {
        return endCountrySubdivisionCode;
    }

    public void setEndCountrySubdivisionCode(String endCountrySubdivisionCode) {
        this.endCountrySubdivisionCode = endCountrySubdivisionCode;
    }

    public String getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(String startLatitude) {
        this.startLatitude = startLatitude;
    }

    public String getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(String startLongitude) {
        this.startLongitude = startLongitude;
    }

    public String getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(String endLatitude) {
        this.endLatitude = endLatitude;
    }

    public String getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(String endLongitude) {
        this.endLongitude = endLongitude;
    }

    public String getStartLocationText() {
        return startLocationText;
    }

    public void setStartLocationText(String startLocationText) {
        this.startLocationText = startLocationText;
    }

    public String getEndLocationText() {
        return endLocationText;
    }

    public void setEndLocationText(String endLocationText) {
        this.endLocationText = endLocationText;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }
}

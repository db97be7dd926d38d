/*
 * Carries one location upload record as mutable bean properties. It holds an execution id, a plate
 * number, coordinates, a driver phone number, two int values, upload and next-upload times, and a
 * remark. Jackson reads and writes the class through its getters and setters and skips JSON
 * properties that have no matching field.
 */
package com.galnodor.bem.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GpsRecordReq {

    /**
     * executionId	执行单ID
     * carNum	车牌号
     * longitude	当前位置经度
     * latitude	当前位置纬度
     * driverPhone	司机电话
     * uploadTime 上传时间
     */
    private String executionId;
    private String carNum;
    /**
     * Coordinates are stored as strings, so no numeric range or format is checked here, and
     * whatever text is set passes through unchanged.
     */
    private String longitude;
    private String latitude;
    private String driverPhone;
    /**
     * Unset int fields stay 0 rather than null, so a 0 from getSendFlag or getUploadNoteType
     * cannot be told apart from an explicit 0.
     */
    private int sendFlag;
    private int uploadNoteType;
    private String uploadTime;
    /**
     * Times are kept as plain strings with no parsing or ordering check between uploadTime and
     * nextUploadTime.
     */
    private String nextUploadTime;
    /**
     * remark stays null unless it is set.
     */
    private String remark;

    public String getExecutionId() {
        return executionId;
    }

    public void setExecutionId(String executionId) {
        this.executionId = executionId;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(int sendFlag) {
        this.sendFlag = sendFlag;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public int getUploadNoteType() {
        return uploadNoteType;
    }

    public void setUploadNoteType(int uploadNoteType) {
        this.uploadNoteType = uploadNoteType;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getNextUploadTime() {
        return nextUploadTime;
    }

    public void setNextUploadTime(String nextUploadTime) {
        this.nextUploadTime = nextUploadTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

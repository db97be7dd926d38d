/*
 * A plain serializable bean with getters and setters: a string status code and message, plus a
 * nested block of coordinates and place names. Every value is a String, so numbers reach JSON as
 * quoted text, and unknown fields are ignored when the object is read back.
 */
package com.solvedor.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 定位结果，转成 JSON 交给网页的 requestLocationCallback
 * <p>
 * code："0" 成功（成功时 data 为位置），"-1" 无授权或定位失败，"-2" 未开启位置服务，其他为定位 SDK 的错误码；
 * msg 为说明文字。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ESLBSEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as a String so SDK error codes and the fixed values share one field; compare it with
     * equals, not as a number.
     */
    private String code;
    private String msg;
    /**
     * Stays null unless it is set; with Jackson's default settings it is then written as JSON
     * null.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The location block; each field is set on its own and may be left null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Longitude and latitude are text, so the receiver must parse them; no range is checked
         * here.
         */
        private String longitude;
        private String latitude;
        private String province;
        private String city;
        private String district;
        private String address;

        public String getLongitude() {
            return longitude;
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

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}

/*
 * A Jackson-mapped, Serializable object tree for the current member: the response wraps one member
 * record, which may carry a driver record, which may carry one vehicle record. Unknown JSON fields
 * are ignored at every level, so extra server fields do not break parsing. UserSpf writes this
 * whole tree back as JSON and reads it again later, so any field added here is stored and restored
 * as well.
 */
package com.solvedor.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 当前用户信息（成功码 "200"），由 TuoBossModel.userInfo 取得并经 UserSpf.setUserInfoEntity 保存。
 * data 为会员本身，driverDto 为其司机资料（可能为空），carDto 为司机的车辆（可能为空）。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoEntity extends BaseBean {

    private static final long serialVersionUID = 1L;

    private DatasetBean data;

    public DatasetBean getData() {
        return data;
    }

    public void setData(DatasetBean data) {
        this.data = data;
    }

    /**
     * The member record, also used by the login response; its getters and setters let Jackson map
     * it in both directions.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String mbrName;
        /**
         * UserSpf.getMbrPhone reads this first and uses the driver's phone only when this is null
         * or empty.
         */
        private String userCellphone;
        private String mbrSecCode;
        private String defaultTrailer;
        /**
         * The driver record sits inside the member record, so the JSON key driverDto is read from
         * within data, not from the top level.
         */
        private DriverDto driverDto;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMbrName() {
            return mbrName;
        }

        public void setMbrName(String mbrName) {
            this.mbrName = mbrName;
        }

        public String getUserCellphone() {
            return userCellphone;
        }

        public void setUserCellphone(String userCellphone) {
            this.userCellphone = userCellphone;
        }

        public String getMbrSecCode() {
            return mbrSecCode;
        }

        public void setMbrSecCode(String mbrSecCode) {
            this.mbrSecCode = mbrSecCode;
        }

        public String getDefaultTrailer() {
            return defaultTrailer;
        }

        public void setDefaultTrailer(String defaultTrailer) {
            this.defaultTrailer = defaultTrailer;
        }

        public DriverDto getDriverDto() {
            return driverDto;
        }

        public void setDriverDto(DriverDto driverDto) {
            this.driverDto = driverDto;
        }
    }

    /**
     * The driver record; its phone is the fallback when the member has no cellphone.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DriverDto implements Serializable {

        private static final long serialVersionUID = 1L;

        private String driverName;
        private String driverPhone;
        /**
         * The vehicle is nested one level deeper, at data.driverDto.carDto.
         */
        private CarDto carDto;

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public CarDto getCarDto() {
            return carDto;
        }

        public void setCarDto(CarDto carDto) {
            this.carDto = carDto;
        }
    }

    /**
     * A vehicle record with a single number field; any other vehicle fields in the JSON are
     * dropped.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CarDto implements Serializable {

        private static final long serialVersionUID = 1L;

        private String carNum;

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }
    }
}

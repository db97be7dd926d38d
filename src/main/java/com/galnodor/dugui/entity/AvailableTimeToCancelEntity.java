/*
 * Jackson-mapped reply carrying the cancel type and its available time, both kept as plain
 * strings, with unknown keys ignored.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 当前用户可取消的订单类型(getAvailableTimeToCancel.do)。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AvailableTimeToCancelEntity extends BaseBean implements Serializable {

    private String cancelType;
    /**
     * Unparsed text; nothing here converts it into a time value or checks its format.
     */
    private String availableTime;

    public String getCancelType() {
        return cancelType;
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }

    public String getAvailableTime() {
        return availableTime;
    }

    public void setAvailableTime(String availableTime) {
        this.availableTime = availableTime;
    }
}

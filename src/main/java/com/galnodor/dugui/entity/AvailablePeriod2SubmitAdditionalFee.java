package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 能否提交附加费用以及截止时间(getAvailablePeriod2SubmitAdditionalFee)。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AvailablePeriod2SubmitAdditionalFee extends BaseBean implements Serializable {

    /**
     * "1" 可以提交，其它值不可提交
     */
    private String available;
    /**
     * 可提交的截止时间
     */
    private String deadline;

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }
}

/*
 * Jackson-mapped answer telling whether an additional fee may still be submitted and until when,
 * with unknown keys ignored.
 */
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
     * Held as text, not a boolean; no conversion happens in this bean.
     */
    private String available;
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

/*
 * Response bean holding one int switch status; Jackson fills it through the setter and ignores
 * unknown keys.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 开关状态：收入明细入口(incomeDetailSwitchStatus)、在线客服(getCustomerServiceStatus)。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IncomeDetailSwitchStatus extends BaseBean implements Serializable {

    /**
     * Primitive int: a missing key yields 0.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Response bean pairing a string flag with a count of twin bills; Jackson fills both through their
 * setters and skips unknown keys.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 是否还有可配双程的运单，成功时 code 为 "0"。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HasTwinBillsEntity extends BaseBean implements Serializable {

    private String hasTwinBills;
    /**
     * Primitive int, so a missing or null JSON value reads as 0, the same as a real zero.
     */
    private int twinBillsCount;

    public String getHasTwinBills() {
        return hasTwinBills;
    }

    public void setHasTwinBills(String hasTwinBills) {
        this.hasTwinBills = hasTwinBills;
    }

    public int getTwinBillsCount() {
        return twinBillsCount;
    }

    public void setTwinBillsCount(int twinBillsCount) {
        this.twinBillsCount = twinBillsCount;
    }
}

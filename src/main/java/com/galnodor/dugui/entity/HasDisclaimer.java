/*
 * Response bean carrying one string flag, filled by Jackson through its setter; unknown JSON keys
 * are skipped.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 是否已知悉费用上传说明(免责声明)，成功时 code 为 "0"。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HasDisclaimer extends BaseBean implements Serializable {

    /**
     * Stays null when the response lacks this key.
     */
    private String hasDisclaimer;

    public String getHasDisclaimer() {
        return hasDisclaimer;
    }

    public void setHasDisclaimer(String hasDisclaimer) {
        this.hasDisclaimer = hasDisclaimer;
    }
}

/*
 * Jackson-mapped reply saying whether a bill needs cancelling and which shelf it belongs to;
 * unknown keys are ignored.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 是否有需要取消的货单(hasShelfOrder2Cancel)。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Bill2CancelEntity extends BaseBean implements Serializable {

    /**
     * Kept as a string rather than a boolean; this bean does not interpret it.
     */
    private String hasBill2Cancel;
    private String shelfId;

    public String getHasBill2Cancel() {
        return hasBill2Cancel;
    }

    public void setHasBill2Cancel(String hasBill2Cancel) {
        this.hasBill2Cancel = hasBill2Cancel;
    }

    public String getShelfId() {
        return shelfId;
    }

    public void setShelfId(String shelfId) {
        this.shelfId = shelfId;
    }
}

/*
 * Response bean carrying one string flag about the user protocol; Jackson fills it through the
 * setter and skips unknown keys.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 是否已签署用户协议，成功时 code 为 "0"。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HasProtocolEntity extends BaseBean implements Serializable {

    /**
     * Null when the key is absent.
     */
    private String hasProtocol;

    public String getHasProtocol() {
        return hasProtocol;
    }

    public void setHasProtocol(String hasProtocol) {
        this.hasProtocol = hasProtocol;
    }
}

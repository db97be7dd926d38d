/*
 * Holds a single status string from a response, read and written through its getter and setter.
 */
package com.galnodor.bem.entity;

import com.solvedor.base.BaseBean;

public class SwitchStatusEntity extends BaseBean {

    String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}

/*
 * Response bean adding one second message string; Jackson fills it by name and skips unknown keys.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 接单结果(takeOrder.do)。成功时 code 为 "0"；
 * 失败时 message 和 message2 拼成提示，通过 Intent("TakeOrderBean")传给接单失败页。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TakeOrderBean extends BaseBean implements Serializable {

    /**
     * Null when the response omits it, so any joined text must handle a missing part.
     */
    private String message2;

    public String getMessage2() {
        return message2;
    }

    public void setMessage2(String message2) {
        this.message2 = message2;
    }
}

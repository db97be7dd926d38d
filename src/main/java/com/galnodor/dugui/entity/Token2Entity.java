/*
 * Response bean carrying a single token string; Jackson fills it by name and skips unknown keys.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 渡柜系统登录(app/driver/login)返回的 token，成功时 code 为 "0"。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Token2Entity extends BaseBean implements Serializable {

    /**
     * Null when the response has no token key.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

/*
 * Jackson fills this bean from a JSON object by property name and skips unknown keys; the bind
 * property is read through isBind.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 司机手机号的微信绑定情况，装在 ResponseData 的 data 中。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ACWxBindEntity implements Serializable {

    /**
     * Primitive, so a missing bind key leaves it false.
     */
    private boolean bind;
    private String nickName;
    private String openId;

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}

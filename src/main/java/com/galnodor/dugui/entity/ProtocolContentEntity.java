/*
 * Response bean holding a protocol title and its text; Jackson fills both by property name and
 * skips unknown keys.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 用户协议内容(system/protocol/content)，成功时 code 为 "0"。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProtocolContentEntity extends BaseBean implements Serializable {

    private String title;
    /**
     * Body text as returned by the server, null if absent.
     */
    private String protocol;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}

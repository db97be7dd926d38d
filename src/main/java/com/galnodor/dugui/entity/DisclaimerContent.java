/*
 * Jackson-mapped disclaimer with a title and a body, unknown keys ignored.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 免责声明内容(system/disclaimer/content)，正文为 HTML。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DisclaimerContent extends BaseBean implements Serializable {

    private String title;
    /**
     * Holds the markup exactly as received; nothing here escapes, strips or renders it.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

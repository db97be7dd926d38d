/*
 * Wraps a version response whose data object holds a name and value pair, both strings.
 */
package com.galnodor.bem.entity;

import com.solvedor.base.BaseBean;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * web app 在线版本 (tms-service/setting/get_current_version)
 * 成功时 code 为 "200"，版本号在 data.value 中。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WebAppVersionEntity extends BaseBean implements Serializable {

    /**
     * Null when the response has no data, so check it before calling getValue.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean implements Serializable {
        private String name;
        /**
         * The version stays a string as received; no comparison or parsing is done here.
         */
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

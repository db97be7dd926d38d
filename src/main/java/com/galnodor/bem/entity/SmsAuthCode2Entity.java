/*
 * Maps a generic response with a string data value, an error code and an optional DatasetBean
 * holding a countdown.
 */
package com.galnodor.bem.entity;

import com.solvedor.base.BaseBean;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 图形验证码 / 短信验证码 / 渡柜 token 的通用返回，成功时 code 为 "200"。
 * data 是字符串：图形验证码时为 base64 编码的图片，渡柜 token 时为 token。
 * dataset 只在本地填写(TuoBossModel.sendSmsCode 写入读秒时长)。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SmsAuthCode2Entity extends BaseBean implements Serializable {

    private String data;
    /**
     * Kept as text; no error codes are interpreted here.
     */
    private String errorCode;
    /**
     * Null unless set, so read getCountdown only after a null check.
     */
    private DatasetBean dataset;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public DatasetBean getDataset() {
        return dataset;
    }

    public void setDataset(DatasetBean dataset) {
        this.dataset = dataset;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {
        /**
         * An int, so 0 when never set; this class does not fix its unit.
         */
        private int countdown;

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }
    }
}

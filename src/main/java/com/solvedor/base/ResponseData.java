/*
 * Generic envelope that adds a typed data payload to the code and text fields. isSuccess accepts
 * either "0" or "200", compared as strings.
 */
package com.solvedor.base;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 通用返回结构：code / message(msg) / data
 *
 * @param <T> data 的类型，由 Retrofit 接口的返回类型决定（如 ResponseData&lt;RedPacketEntity&gt;）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseData<T> extends BaseBean {

    private static final long serialVersionUID = 1L;

    public static final String CODE_SUCCESS = "0";
    public static final String CODE_OK = "200";

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * JsonIgnore keeps isSuccess from being written out as a "success" JSON property.
     */
    @JsonIgnore
    public boolean isSuccess() {
        return CODE_SUCCESS.equals(getCode()) || CODE_OK.equals(getCode());
    }
}

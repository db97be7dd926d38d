/*
 * Base response entity holding the server code and a text that may arrive as either message or
 * msg. Unknown JSON properties are ignored, so subclasses declare only what they read. Each text
 * getter falls back to the other field, so callers get the text whichever name the server used.
 */
package com.solvedor.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 所有接口返回实体的基类
 * <p>
 * 服务端的返回至少带 code 和提示文字。不同的后台用不同的字段名放提示文字（message 或 msg），
 * 两个都保留；各子类按自己的接口再声明 data / dataset 等业务字段。
 * 需要无参构造方法：TransformerHelper 和 RxApiSubscriber 出错时会反射创建它来装错误码。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String message;
    private String msg;

    public BaseBean() {
    }

    /**
     * Fills both text fields, so either getter returns the text.
     */
    public BaseBean(String code, String message) {
        this.code = code;
        this.message = message;
        this.msg = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message != null ? message : msg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return msg != null ? msg : message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code='" + code + "', message='" + getMessage() + "'}";
    }
}

/*
 * Holds an int type and an untyped payload for one event; both are public fields and can also be
 * read through the getters.
 */
package com.galnodor.dugui.rxevent;

/**
 * 司机预签收相关的 RxBus 事件(code 17)：接单失败 / 未绑定页面返回首页时发送，
 * 订阅者据此刷新首页的运单。
 */
public class DriverPreSignAtEvent {

    public int type;
    public Object data;

    public DriverPreSignAtEvent() {
    }

    public DriverPreSignAtEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}

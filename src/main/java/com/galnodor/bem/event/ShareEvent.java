/*
 * Holds one share result: one constructor sets the error code and the other sets the transaction
 * string.
 */
package com.galnodor.bem.event;

/**
 * 分享事件
 */
public class ShareEvent {

    public static final int WX_SHARE = 17;
    /**
     * 错误码
     */
    public int errCode = 0;

    /**
     * 交易单号
     */
    public String transaction;

    public ShareEvent(int errCode) {
        this.errCode = errCode;
    }


    /**
     * When built from a transaction, errCode stays at 0.
     */
    public ShareEvent(String transaction) {
        this.transaction = transaction;
    }
}

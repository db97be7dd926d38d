/*
 * Holds one payment result as a public integer error code, set by the constructor, beside two
 * integer type constants.
 */
package com.galnodor.bem.event;

/**
 * 支付事件
 */
public class PayEvent {

    public static final int WX_PAY = 17;
    public static final int ALI_PAY = 18;
    /**
     * 错误码
     */
    public int errCode = 0;

    public PayEvent(int errCode) {
        this.errCode = errCode;
    }

}

/*
 * Stand-in for the freight-location SDK (com.hdgq.locationlib.listener): answer to auth, start and stop.
 */
package com.hdgq.locationlib.listener;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.List;

public interface OnResultListener {
    /**
     * @param list 本次处理的运单（带 SDK 给出的上报间隔）；auth 时为正在上报中的运单
     */
    void onSuccess(List<ShippingNoteInfo> list);

    void onFailure(String code, String message);
}

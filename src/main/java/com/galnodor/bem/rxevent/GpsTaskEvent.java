/*
 * Wraps one ExecutionOrderGpsVo; GetuiIntentService posts it on RxBus under the RECEIVE_TASK code.
 */
package com.galnodor.bem.rxevent;

import com.galnodor.bem.entity.ExecutionOrderGpsVo;

public class GpsTaskEvent {
    public static final int RECEIVE_TASK = 0x10;

    public ExecutionOrderGpsVo gpsVo;

    public GpsTaskEvent() {
    }

    public GpsTaskEvent(ExecutionOrderGpsVo data) {
        this.gpsVo = data;
    }
}

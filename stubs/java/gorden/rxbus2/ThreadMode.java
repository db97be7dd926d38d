/*
 * Stand-in for the RxBus2 library (gorden.rxbus2): the threads a @Subscribe method can be called on.
 */
package gorden.rxbus2;

/**
 * 订阅方法的回调线程
 */
public enum ThreadMode {
    /**
     * 发送事件的线程里直接回调
     */
    CURRENT_THREAD,
    /**
     * 投递到 Android 主线程（主 Looper）回调
     */
    MAIN
}

/*
 * Stand-in for the RxBus2 library (gorden.rxbus2): the threads a @Subscribe method can be called on.
 */
package gorden.rxbus2;

/**
 * 订阅方法的回调线程
 */
public enum ThreadMode {
    CURRENT_THREAD,
    MAIN
}

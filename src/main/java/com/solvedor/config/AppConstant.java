package com.solvedor.config;

/**
 * 全局常量与倒计时计数
 * <p>
 * 三个倒计时的剩余秒数由 CountdownUtil 的计时线程每秒减一，界面在收到 RxBus 事件时读取，
 * 所以用 volatile；0 表示没有倒计时在进行。
 */
public class AppConstant {

    public static volatile int TIME_REGISTER = 0;

    public static volatile int TIME_RESET_PWD = 0;

    public static volatile int TIME_LAUNCH_AD = 0;

    private AppConstant() {
    }
}

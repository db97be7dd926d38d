package com.solvedor.config;

/**
 * 全局常量与倒计时计数
 * <p>
 * 三个倒计时的剩余秒数由 CountdownUtil 的计时线程每秒减一，界面在收到 RxBus 事件时读取，
 * 所以用 volatile；0 表示没有倒计时在进行。
 */
public class AppConstant {

    /**
     * 注册验证码倒计时剩余秒数（RxBus code 1）
     */
    public static volatile int TIME_REGISTER = 0;

    /**
     * 重置密码验证码倒计时剩余秒数（RxBus code 2）
     */
    public static volatile int TIME_RESET_PWD = 0;

    /**
     * 启动页广告倒计时剩余秒数（RxBus code 3）
     */
    public static volatile int TIME_LAUNCH_AD = 0;

    private AppConstant() {
    }
}

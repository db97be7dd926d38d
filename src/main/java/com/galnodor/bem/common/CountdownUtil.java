/*
 * Runs one-second countdowns on a background thread for one of three counters held in AppConstant,
 * chosen by typeCode. startCountdown first interrupts the thread started by the previous call,
 * then seeds the chosen counter with time. It then loops: sleep one second, stop if interrupted,
 * decrement, log, and post an RxBus event tagged with the same code. Starting any type stops the
 * previous countdown after its current sleep, so only the newest thread keeps decrementing.
 */
package com.galnodor.bem.common;

import android.os.SystemClock;

import com.solvedor.config.AppConstant;
import com.orhanobut.logger.Logger;
import com.galnodor.bem.rxevent.CountdownEvent;

import gorden.rxbus2.RxBus;

/**
 * 倒计时功能类
 */
public class CountdownUtil {
    private static CountdownUtil instance;
    /**
     * Holds the thread from the last startCountdown call, whatever its type; the next call
     * interrupts it first, which ends its loop after its current sleep.
     */
    Thread thread = null;

    private CountdownUtil() {
    }

    /**
     * Creates the single instance on first call and returns it afterwards, so every caller shares
     * the same thread field.
     */
    public static CountdownUtil getInstance() {
        if (instance == null) {
            instance = new CountdownUtil();
        }
        return instance;
    }

    /**
     * @param typeCode 类型代码 1、注册 2、忘记密码 3、打开应用
     * @param time     倒计时时间
     */
    public void startCountdown(int typeCode, final int time) {
        try {
            if (null != thread) {
                thread.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A typeCode that matches no case starts nothing and leaves thread pointing at the
        // interrupted previous thread.
        switch (typeCode) {
            case CountdownEvent.REGISTER:
                thread = new Thread(() -> {
                    // The counter is seeded inside the new thread. With time 60 the loop posts 60
                    // events, the last after the counter reaches 0; with time 0 or less it posts
                    // none.
                    AppConstant.TIME_REGISTER = time;
                    while (AppConstant.TIME_REGISTER > 0) {
                        SystemClock.sleep(1000);
                        // SystemClock.sleep does not throw on interrupt but keeps the interrupt
                        // flag set, so this check after waking is where an interrupted thread
                        // stops without decrementing.
                        if (Thread.currentThread().isInterrupted()) break;
                        AppConstant.TIME_REGISTER--;
                        Logger.d("===" + AppConstant.TIME_REGISTER);
                        // The event is built with no arguments, so the current value exists only
                        // in the AppConstant field decremented above.
                        RxBus.get().send(CountdownEvent.REGISTER, new CountdownEvent());
                    }
                });
                thread.start();
                break;
            case CountdownEvent.RE_SET_PWD:
                thread = new Thread(() -> {
                    AppConstant.TIME_RESET_PWD = time;
                    while (AppConstant.TIME_RESET_PWD > 0) {
                        SystemClock.sleep(1000);
                        if (Thread.currentThread().isInterrupted()) break;
                        AppConstant.TIME_RESET_PWD--;
                        Logger.d("===" + AppConstant.TIME_RESET_PWD);
                        RxBus.get().send(CountdownEvent.RE_SET_PWD, new CountdownEvent());
                    }
                });
                thread.start();
                break;
            case CountdownEvent.LAUNCH_AD:
                thread = new Thread(() -> {
                    AppConstant.TIME_LAUNCH_AD = time;
                    while (AppConstant.TIME_LAUNCH_AD > 0) {
                        SystemClock.sleep(1000);
                        if (Thread.currentThread().isInterrupted()) break;
                        AppConstant.TIME_LAUNCH_AD--;
                        Logger.d("===" + AppConstant.TIME_LAUNCH_AD);
                        RxBus.get().send(CountdownEvent.LAUNCH_AD, new CountdownEvent());
                    }
                });
                thread.start();
                break;
        }
    }
}

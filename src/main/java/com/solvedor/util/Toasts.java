/*
 * Shows styled Toasty messages of four kinds, at short or long duration, through one private show
 * method. show ignores a null context, uses the application context when one is available so the
 * toast does not keep hold of an activity, and turns null text into "". It calls showNow directly
 * on the main thread and posts it there from any other thread. showNow picks the style from the
 * type code, and any code other than the first three falls through to warning.
 */
package com.solvedor.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

/**
 * 提示工具（Toasty 样式）: 成功 / 错误 / 信息 / 警告，以短、长两种显示时长。
 * 可在任意线程调用，非主线程时转到主线程显示；内容为 null 时显示空字符串。
 */
public class Toasts {

    /**
     * These codes only select the style in showNow, so their values just need to differ from each
     * other.
     */
    private static final int TYPE_SUCCESS = 0;
    private static final int TYPE_ERROR = 1;
    private static final int TYPE_INFO = 2;
    private static final int TYPE_WARNING = 3;

    public static void showSuccessShort(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT, TYPE_SUCCESS);
    }

    public static void showSuccessLong(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG, TYPE_SUCCESS);
    }

    public static void showErrorShort(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT, TYPE_ERROR);
    }

    public static void showErrorLong(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG, TYPE_ERROR);
    }

    public static void showInfoLong(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG, TYPE_INFO);
    }

    public static void showWarningShort(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT, TYPE_WARNING);
    }

    public static void showWarningLong(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG, TYPE_WARNING);
    }

    private static void show(Context context, CharSequence msg, int duration, int type) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final CharSequence text = msg == null ? "" : msg;
        // Comparing loopers tells whether the caller is on the main thread; a thread without a
        // looper gets null from myLooper and takes the posting path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(appContext, text, duration, type);
        } else {
            // A new main-looper Handler is made for each call, and the posted lambda uses the
            // final copies made above.
            new Handler(Looper.getMainLooper()).post(() -> showNow(appContext, text, duration, type));
        }
    }

    private static void showNow(Context context, CharSequence text, int duration, int type) {
        switch (type) {
            case TYPE_SUCCESS:
                // The final true argument asks Toasty to show the icon for the style.
                Toasty.success(context, text, duration, true).show();
                break;
            case TYPE_ERROR:
                Toasty.error(context, text, duration, true).show();
                break;
            case TYPE_INFO:
                Toasty.info(context, text, duration, true).show();
                break;
            default:
                Toasty.warning(context, text, duration, true).show();
                break;
        }
    }
}

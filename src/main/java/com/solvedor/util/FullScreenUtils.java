/*
 * Applies status-bar and navigation-bar colour and icon styles to the Activity behind a Context.
 * Both public methods first unwrap the Context, and they do nothing when no Activity is found, as
 * with an application context.
 */
package com.solvedor.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏/导航栏样式工具
 * <p>
 * setUIType 的参数是下面几个标志位的组合，例如:
 * 0xc = UI_DRAW_SYSTEM_BARS | UI_LIGHT_ICONS（深色状态栏配白色图标），
 * 0xb = UI_DRAW_SYSTEM_BARS | UI_DARK_NAV_ICONS | UI_DARK_STATUS_ICONS（白色状态栏配深色图标）。
 */
public class FullScreenUtils {

    public static final int UI_DARK_STATUS_ICONS = 0x1;
    public static final int UI_DARK_NAV_ICONS = 0x2;
    public static final int UI_LIGHT_ICONS = 0x4;
    public static final int UI_DRAW_SYSTEM_BARS = 0x8;

    public static void setStatusBarColor(Context context, int color) {
        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Clearing translucent mode and enabling bar-background drawing is what lets
        // setStatusBarColor take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setUIType(Context context, int uiType) {
        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if ((uiType & UI_DRAW_SYSTEM_BARS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        View decorView = window.getDecorView();
        // Starts from the current flags, so unrelated visibility bits such as fullscreen settings
        // are kept.
        int flags = decorView.getSystemUiVisibility();
        // UI_LIGHT_ICONS clears the light flags before the dark bits are applied, so a value
        // holding both ends with dark icons: 0x5 clears the status flag, then sets it again.
        if ((uiType & UI_LIGHT_ICONS) != 0) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            // The light navigation-bar flag exists only from Android 8.0 (API 26), so older
            // versions leave it alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        if ((uiType & UI_DARK_STATUS_ICONS) != 0) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if ((uiType & UI_DARK_NAV_ICONS) != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    private static Activity getActivity(Context context) {
        // Walks the ContextWrapper chain, for example a themed wrapper around an Activity, until
        // an Activity is found. A base context that is not a wrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

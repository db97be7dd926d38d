/*
 * Wraps one app-wide preference file behind static accessors and opens it lazily on first use, so
 * callers need not call init.
 */
package com.solvedor.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvedor.base.MyApp;

/**
 * 与用户无关的应用级本地数据（SharedPreferences "app_spf"），退出登录不清除
 */
public class AppSpf {

    private static final String SPF_NAME = "app_spf";
    private static final String KEY_WEB_APP_VERSION = "webAppVersion";

    private static SharedPreferences sp;

    private AppSpf() {
    }

    public static synchronized void init() {
        sp = MyApp.getAppContext().getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE);
    }

    private static synchronized SharedPreferences sp() {
        if (sp == null) {
            init();
        }
        return sp;
    }

    public static String getWebAppVersion() {
        // A missing key reads as an empty string, and storing null writes an empty string, so null
        // and unset read the same.
        return sp().getString(KEY_WEB_APP_VERSION, "");
    }

    public static void setWebAppVersion(String version) {
        // apply() updates the in-memory value at once and writes to disk asynchronously.
        sp().edit().putString(KEY_WEB_APP_VERSION, version == null ? "" : version).apply();
    }
}

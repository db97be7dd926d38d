/*
 * Sets the number shown on the app's launcher icon. from wraps a context, and setBadgeNumber
 * clamps the count, picks a strategy by comparing Build.MANUFACTURER with the MobileBrand
 * constants, and runs it. A strategy is a content-provider call, a broadcast, a provider insert,
 * or the BadgeNumberManagerXiaoMi helper. Four of the five private strategies first look up the
 * launcher activity through getLauncherClassName and skip silently when it is unknown. Any
 * exception is logged instead of thrown.
 */
package com.galnodor.bem.notification;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

/**
 * 应用图标角标
 * <p/>
 * 按手机品牌（MobileBrand）设置桌面图标上的未读数；不支持的品牌不做处理。
 */
public class BadgeNumberManager {

    private static final String TAG = "BadgeNumberManager";

    /**
     * Holds the application context when one is available, otherwise the context passed in. Every
     * strategy uses it for the package name and for sending.
     */
    private final Context mContext;

    private BadgeNumberManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static BadgeNumberManager from(Context context) {
        return new BadgeNumberManager(context);
    }

    public void setBadgeNumber(int number) {
        // Negative counts are raised to 0, so -3 is sent as 0; there is no upper limit.
        if (number < 0) {
            number = 0;
        }
        String brand = Build.MANUFACTURER;
        if (brand == null) {
            return;
        }
        // Provider calls or broadcasts the device does not support can throw. The catch below logs
        // them at warning level and returns normally.
        try {
            // Names are compared ignoring case, so a manufacturer string in any letter case
            // matches its constant.
            if (brand.equalsIgnoreCase(MobileBrand.XIAOMI)) {
                BadgeNumberManagerXiaoMi.setBadgeNumber(mContext, number);
            } else if (brand.equalsIgnoreCase(MobileBrand.HUAWEI)) {
                setBadgeNumberHuawei(number);
            } else if (brand.equalsIgnoreCase(MobileBrand.OPPO)) {
                setBadgeNumberOppo(number);
            } else if (brand.equalsIgnoreCase(MobileBrand.VIVO)) {
                setBadgeNumberVivo(number);
            } else if (brand.equalsIgnoreCase(MobileBrand.SAMSUNG) || brand.equalsIgnoreCase(MobileBrand.LG)) {
                setBadgeNumberBroadcast(number);
            } else if (brand.equalsIgnoreCase(MobileBrand.SONY)) {
                setBadgeNumberSony(number);
            } else {
                Log.d(TAG, "badge not supported for " + brand);
            }
        } catch (Exception e) {
            Log.w(TAG, "setBadgeNumber failed on " + brand + ": " + e);
        }
    }

    private String getLauncherClassName() {
        // Uses the package's launch intent. A package with no launcher entry gives null, and the
        // callers then return without setting anything.
        Intent launch = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        if (launch == null) {
            return null;
        }
        ComponentName component = launch.getComponent();
        return component == null ? null : component.getClassName();
    }

    private void setBadgeNumberHuawei(int number) {
        String launcherClass = getLauncherClassName();
        if (launcherClass == null) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putString("package", mContext.getPackageName());
        extra.putString("class", launcherClass);
        extra.putInt("badgenumber", number);
        // Sends the package, launcher class and count as a Bundle to the launcher's provider
        // through ContentResolver.call with method change_badge.
        mContext.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge", null, extra);
    }

    private void setBadgeNumberOppo(int number) {
        Bundle extras = new Bundle();
        extras.putInt("app_badge_count", number);
        // Needs only the count; the provider is called with method setAppBadgeCount and no class
        // name.
        mContext.getContentResolver().call(Uri.parse("content://com.android.badge/badge"),
                "setAppBadgeCount", null, extras);
    }

    private void setBadgeNumberVivo(int number) {
        String launcherClass = getLauncherClassName();
        if (launcherClass == null) {
            return;
        }
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", mContext.getPackageName());
        intent.putExtra("className", launcherClass);
        intent.putExtra("notificationNum", number);
        // Sends an implicit broadcast carrying package, class and count. No result comes back, so
        // success cannot be checked here.
        mContext.sendBroadcast(intent);
    }

    private void setBadgeNumberBroadcast(int number) {
        String launcherClass = getLauncherClassName();
        if (launcherClass == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", number);
        intent.putExtra("badge_count_package_name", mContext.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClass);
        mContext.sendBroadcast(intent);
    }

    private void setBadgeNumberSony(int number) {
        String launcherClass = getLauncherClassName();
        if (launcherClass == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("badge_count", number);
        values.put("package_name", mContext.getPackageName());
        values.put("activity_name", launcherClass);
        // Writes a row rather than calling a method; the returned Uri is discarded.
        mContext.getContentResolver().insert(Uri.parse("content://com.sonymobile.home.resourceprovider/badge"), values);
    }
}

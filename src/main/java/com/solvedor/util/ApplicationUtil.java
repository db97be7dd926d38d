/*
 * Reads the app's version name and package name from the package manager. It also folds a version
 * name into one integer with three segments of three decimal digits, so that two versions compare
 * as numbers.
 */
package com.solvedor.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.solvedor.base.MyApp;

/**
 * 应用信息工具: 版本名、包名，以及把版本名换算成可比较的数字
 */
public class ApplicationUtil {

    /**
     * Three segments of three digits give at most 999999999, which fits in an int.
     */
    private static final int SEGMENT_BASE = 1000;
    private static final int SEGMENT_COUNT = 3;

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null || info.versionName == null) {
            return "";
        }
        return info.versionName;
    }

    public static String getPackageName(Context context) {
        if (context == null) {
            return null;
        }
        return context.getPackageName();
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int calcVersionNameNumber(String versionName, boolean isLocal) {
        // For the local version, a blank name is replaced by the installed app's version name.
        if (isLocal && StringUtil.isBlank(versionName)) {
            versionName = getVersionName(MyApp.getAppContext());
        }
        if (StringUtil.isBlank(versionName)) {
            // A blank name gives 0 for the local version and -1 for a remote one, so a missing
            // remote version compares below any local result.
            return isLocal ? 0 : -1;
        }
        String name = versionName.trim();
        int start = 0;
        // A non-digit prefix is skipped, so "v2.3.1" reads as "2.3.1".
        while (start < name.length() && !Character.isDigit(name.charAt(start))) {
            start++;
        }
        if (start >= name.length()) {
            return isLocal ? 0 : -1;
        }
        String[] segments = name.substring(start).split("\\.");
        int number = 0;
        // Missing segments count as 0 and extra ones are ignored: "2.3.1" gives (2*1000+3)*1000+1
        // = 2003001, and "2.3" gives 2003000.
        for (int i = 0; i < SEGMENT_COUNT; i++) {
            int value = 0;
            if (i < segments.length) {
                value = leadingNumber(segments[i]);
            }
            if (value >= SEGMENT_BASE) {
                value = SEGMENT_BASE - 1;
            }
            number = number * SEGMENT_BASE + value;
        }
        return number;
    }

    private static int leadingNumber(String segment) {
        int value = 0;
        int i = 0;
        // Reads digits up to the first non-digit, so "1-beta" gives 1. It stops once the value
        // reaches 1000, and the caller clamps to 999, so "1234" becomes 999 without overflow.
        while (i < segment.length() && Character.isDigit(segment.charAt(i)) && value < SEGMENT_BASE) {
            value = value * 10 + (segment.charAt(i) - '0');
            i++;
        }
        return value;
    }
}

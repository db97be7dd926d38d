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
     * 每一段版本号所占的位数，"2.3.15" -> 2 003 015
     */
    private static final int SEGMENT_BASE = 1000;
    /**
     * 参与比较的段数（主版本.次版本.修订号）
     */
    private static final int SEGMENT_COUNT = 3;

    /**
     * 获取当前安装的版本名，读取失败返回 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null || info.versionName == null) {
            return "";
        }
        return info.versionName;
    }

    /**
     * 获取包名，context为空时返回 null
     */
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

    /**
     * 把版本名换算成数字，便于比较新旧，例如 "2.3.1" -> 2003001，"Android_V2.3.1" 同样得到 2003001。
     * 每段取其数字部分（"1-beta" 取 1），超过三段的部分不参与比较，缺少的段按 0 计。
     *
     * @param versionName 版本名
     * @param isLocal     true: 本机安装的版本，为空时改读本应用的安装版本；
     *                    false: 服务器返回的版本，为空或无法识别时得 -1，不会比任何本机版本新
     */
    public static int calcVersionNameNumber(String versionName, boolean isLocal) {
        if (isLocal && StringUtil.isBlank(versionName)) {
            versionName = getVersionName(MyApp.getAppContext());
        }
        if (StringUtil.isBlank(versionName)) {
            return isLocal ? 0 : -1;
        }
        String name = versionName.trim();
        // 去掉数字前的前缀，例如 "Android_V" / "v"
        int start = 0;
        while (start < name.length() && !Character.isDigit(name.charAt(start))) {
            start++;
        }
        if (start >= name.length()) {
            return isLocal ? 0 : -1;
        }
        String[] segments = name.substring(start).split("\\.");
        int number = 0;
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

    /**
     * 取一段开头的数字，"15" -> 15，"1-beta" -> 1，"rc" -> 0
     */
    private static int leadingNumber(String segment) {
        int value = 0;
        int i = 0;
        while (i < segment.length() && Character.isDigit(segment.charAt(i)) && value < SEGMENT_BASE) {
            value = value * 10 + (segment.charAt(i) - '0');
            i++;
        }
        return value;
    }
}

/*
 * Creates each cache directory listed in PathConfig.CachePath, plus the image directory. Blank
 * paths are skipped, and a directory that cannot be created is only logged rather than reported to
 * the caller.
 */
package com.solvedor.util;

import android.util.Log;

import com.solvedor.config.PathConfig;

import java.io.File;

/**
 * 缓存目录工具
 */
public class CacheUtil {

    private static final String TAG = "CacheUtil";

    public static void init() {
        for (PathConfig.CachePath cachePath : PathConfig.CachePath.values()) {
            mkdirs(cachePath.getPath());
        }
        mkdirs(PathConfig.getImagePath());
    }

    private static void mkdirs(String path) {
        if (StringUtil.isBlank(path)) {
            return;
        }
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "无法创建缓存目录: " + path);
        }
    }
}

package com.solvedor.util;

import android.util.Log;

import com.solvedor.config.PathConfig;

import java.io.File;

/**
 * 缓存目录工具
 */
public class CacheUtil {

    private static final String TAG = "CacheUtil";

    /**
     * 应用启动时调用: 建好每个缓存目录（图片、临时文件...）以及图片保存目录，
     * 之后写缓存的地方（下载、压缩、拍照）不必再各自创建。
     */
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

/*
 * Resolves app file directories on every call. getRootDir picks the app-specific external
 * directory and falls back to internal storage. Each path accessor creates its directory before
 * returning the path.
 */
package com.solvedor.config;

import android.content.Context;

import com.solvedor.base.MyApp;

import java.io.File;

/**
 * 本地文件目录
 * <p>
 * 根目录是应用专属的外部文件目录（getExternalFilesDir），不可用时用内部文件目录（getFilesDir），
 * 都不需要存储权限，卸载时一起删除，且在 FileProvider 的 file_paths 范围内。
 * 目录在取路径时自动创建。
 */
public class PathConfig {

    public enum CachePath {
        TEMP("cache/temp"),
        IMAGE("cache/image");

        private final String dirName;

        CachePath(String dirName) {
            this.dirName = dirName;
        }

        public String getPath() {
            return ensureDir(new File(getRootDir(), dirName)).getAbsolutePath();
        }
    }

    private static final String IMAGE_DIR = "images";

    private PathConfig() {
    }

    public static File getRootDir() {
        Context context = MyApp.getAppContext();
        File root = null;
        try {
            // getExternalFilesDir returns null when external storage is unavailable, and
            // exceptions are swallowed, so the fallback covers both cases.
            root = context.getExternalFilesDir(null);
        } catch (Exception ignored) {
        }
        if (root == null) {
            root = context.getFilesDir();
        }
        return ensureDir(root);
    }

    public static String getRootPath() {
        return getRootDir().getAbsolutePath();
    }

    public static String getImagePath() {
        // Unlike the other accessors, this path ends with a separator, so callers can append a
        // file name directly, as in root/images/ plus "a.jpg".
        return ensureDir(new File(getRootDir(), IMAGE_DIR)).getAbsolutePath() + File.separator;
    }

    private static File ensureDir(File dir) {
        if (!dir.exists()) {
            // mkdirs creates missing parents too, such as cache and cache/temp in one call.
            dir.mkdirs();
        }
        return dir;
    }
}

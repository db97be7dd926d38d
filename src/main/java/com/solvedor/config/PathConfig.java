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

    /**
     * 缓存目录，启动页会清理
     */
    public enum CachePath {
        /** 临时文件，每次启动清空 */
        TEMP("cache/temp"),
        /** 图片缓存（下载的单据图片等），超过 300 个文件时清空 */
        IMAGE("cache/image");

        private final String dirName;

        CachePath(String dirName) {
            this.dirName = dirName;
        }

        /**
         * 目录的绝对路径（不以分隔符结尾）
         */
        public String getPath() {
            return ensureDir(new File(getRootDir(), dirName)).getAbsolutePath();
        }
    }

    private static final String IMAGE_DIR = "images";

    private PathConfig() {
    }

    /**
     * 根目录：外部文件目录，不可用时为内部文件目录
     */
    public static File getRootDir() {
        Context context = MyApp.getAppContext();
        File root = null;
        try {
            root = context.getExternalFilesDir(null);
        } catch (Exception ignored) {
            // 外部存储不可用
        }
        if (root == null) {
            root = context.getFilesDir();
        }
        return ensureDir(root);
    }

    /**
     * 根目录的绝对路径
     */
    public static String getRootPath() {
        return getRootDir().getAbsolutePath();
    }

    /**
     * 保存图片 / 拍照 / 安装包的目录，以 "/" 结尾，可直接拼接文件名
     */
    public static String getImagePath() {
        return ensureDir(new File(getRootDir(), IMAGE_DIR)).getAbsolutePath() + File.separator;
    }

    private static File ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

package com.galnodor.bem.common;

import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * 文件清理工具：删除缓存目录下的文件、图片。
 */
public class FileCommon {

    /**
     * 被视为图片的扩展名
     */
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    private FileCommon() {
    }

    /**
     * 删除指定目录下的所有文件和子目录
     *
     * @param filePath       文件或目录路径
     * @param deleteThisPath 是否连同该路径本身一起删除
     * @return 全部删除成功时为 true；路径为空或不存在时为 false
     */
    public static boolean deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        return deleteRecursive(file, deleteThisPath);
    }

    /**
     * 删除指定目录(含子目录)下的图片文件，其它文件保留
     *
     * @param filePath       目录路径
     * @param deleteThisPath 删除图片后，目录为空时是否删除该目录本身
     * @return 所有图片删除成功时为 true；路径为空或不存在时为 false
     */
    public static boolean deleteFolderImage(String filePath, boolean deleteThisPath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        return deleteImages(file, deleteThisPath);
    }

    /**
     * 判断文件名是否为图片
     */
    private static boolean isImageFile(String fileName) {
        if (fileName == null) {
            return false;
        }
        String lower = fileName.toLowerCase(Locale.ROOT);
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    private static boolean deleteRecursive(File file, boolean deleteThis) {
        boolean ok = true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    ok &= deleteRecursive(child, true);
                }
            }
        }
        if (deleteThis) {
            ok &= file.delete();
        }
        return ok;
    }

    private static boolean deleteImages(File file, boolean deleteThis) {
        boolean ok = true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    ok &= deleteImages(child, true);
                }
            }
            if (deleteThis) {
                String[] left = file.list();
                if (left != null && left.length == 0) {
                    ok &= file.delete();
                }
            }
        } else if (isImageFile(file.getName())) {
            ok &= file.delete();
        }
        return ok;
    }
}

/*
 * Deletes files under a directory path in one of two modes: everything, or only files whose names
 * end in an image suffix. Each public method returns false for an empty or missing path. Otherwise
 * it walks the tree depth first and returns true only if every delete it tried succeeded.
 */
package com.galnodor.bem.common;

import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * 文件清理工具：删除缓存目录下的文件、图片。
 */
public class FileCommon {

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    private FileCommon() {
    }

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

    private static boolean isImageFile(String fileName) {
        if (fileName == null) {
            return false;
        }
        // Locale.ROOT keeps the match independent of the device locale, so "PHOTO.JPG" matches
        // ".jpg" everywhere.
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
            // listFiles gives null when the directory cannot be read; its children are then
            // skipped, and the later delete of that non-empty directory returns false.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // &= does not short-circuit, so one failed delete does not stop the remaining
                    // ones.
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
                // A directory is removed only when this pass has left it empty. A folder holding
                // a.png and notes.txt loses a.png but is kept, and the call still returns true.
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

package com.solvedor.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * FileProvider 工具: Android 7.0 起应用之间不能再传 file:// 地址，改用 content:// 地址。
 * authority 与清单中声明的 FileProvider 一致，可共享的目录见 res/xml/file_paths.xml。
 */
public class FileProviderUtil {

    public static final String AUTHORITY = "com.galnodor.bem.fileprovider";

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The file must lie under a path declared for this provider, or FileProvider throws
            // IllegalArgumentException.
            return FileProvider.getUriForFile(context.getApplicationContext(), AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getUriForFile(context, file), type);
            // On this branch read access is granted on every call, and write access is added only
            // when writeAble is set. File URIs below Android 7.0 carry no grant flags.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }
}

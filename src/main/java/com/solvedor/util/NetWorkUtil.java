/*
 * Reports whether the device has an active, connected network, by default through the app context;
 * a missing context, a missing connectivity manager or no active network each count as offline.
 */
package com.solvedor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solvedor.base.MyApp;

/**
 * 网络状态工具
 */
public class NetWorkUtil {

    public static boolean isNetworkConnected() {
        return isNetworkConnected(MyApp.getAppContext());
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

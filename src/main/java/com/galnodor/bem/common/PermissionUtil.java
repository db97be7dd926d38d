/*
 * Wraps runtime permission requests for phone state and fine location with XXPermissions. Below
 * Android 6.0 (API 23), where runtime requests do not exist, it checks the current state directly
 * instead. Results go either to a caller-supplied LocationPermisstionListener or, in
 * initPermissions, straight to PushManager and the app object's initUMSDK and initWx. A denial in
 * initPermissions is only recorded in the static readPhoneStatePermissionDenied flag.
 */
package com.galnodor.bem.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.solvedor.base.BaseActivity;
import com.solvedor.base.MyApp;
import com.solvedor.config.ServerConfig;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;

import java.util.List;

public class PermissionUtil {

    private static String BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";

    /**
     * Set to true only when the request in initPermissions is denied; nothing here resets it.
     */
    public static boolean readPhoneStatePermissionDenied = false;

    /**
     * Reports whether READ_PHONE_STATE is held through the listener, which may be null, in which
     * case no callback is made.
     */
    public static void initUMPermissions(final BaseActivity activity, final LocationPermisstionListener permisstionListener) {
        // Below API 23 permissions are fixed at install, so the current state is checked and
        // reported synchronously without any dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (activity.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (null != permisstionListener) {
                    permisstionListener.onGranted();
                }
            } else {
                if (null != permisstionListener) {
                    permisstionListener.onReject();
                }
            }
            return;
        }

        XXPermissions.with(activity)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (null != permisstionListener) {
                            permisstionListener.onGranted();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        if (null != permisstionListener) {
                            permisstionListener.onReject();
                        }
                    }
                });
    }

    /**
     * Starts PushManager and the app's initUMSDK and initWx only once READ_PHONE_STATE is granted.
     * When ServerConfig.DEBUG_FLAG is set, it first attaches a PushManager logger and runs its
     * manifest check.
     */
    public static void initPermissions(final Activity activity) {
        if (ServerConfig.DEBUG_FLAG) {
            PushManager.getInstance().setDebugLogger(activity, new IUserLoggerInterface() {
                @Override
                public void log(String message) {
                    Log.d("GETUI_LOG", message);
                }
            });
            // checkManifest may throw; the exception is printed and logged under the same tag so
            // setup still continues to the permission step.
            try {
                PushManager.getInstance().checkManifest(activity);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("GETUI_LOG", e.toString());
            }
        }

        // On pre-API-23 devices without the permission nothing is initialised, and the denied flag
        // stays false, unlike on the denial path below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (activity.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                PushManager.getInstance().initialize(activity);
                MyApp.getAppContext().initUMSDK();
                MyApp.getAppContext().initWx();
            }
            return;
        }

        XXPermissions.with(activity)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Initialisation happens only from this callback, never directly on return
                        // from initPermissions.
                        PushManager.getInstance().initialize(activity);
                        MyApp.getAppContext().initUMSDK();
                        MyApp.getAppContext().initWx();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        readPhoneStatePermissionDenied = true;
                    }
                });
    }

    /**
     * 定位权限
     */
    public static void initLocationPermissions(final Activity activity, final LocationPermisstionListener permisstionListener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                permisstionListener.onGranted();
            }
            return;
        }

        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        }
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        permisstionListener.onGranted();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        permisstionListener.onReject();
                    }
                });
    }

    /**
     * Callback pair used by initUMPermissions and initLocationPermissions to receive the outcome
     * of a permission request.
     */
    public interface LocationPermisstionListener {
        void onGranted();

        void onReject();
    }

}

/*
 * Stand-in for the XXPermissions library (com.hjq.permissions): hooks around a permission request.
 * The default launch does the system request through the Activity and reports its result.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IPermissionInterceptor {

    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        final IPermissionInterceptor interceptor = this;
        PermissionRequester.request(activity, allPermissions, new PermissionRequester.ResultListener() {
            @Override
            public void onResult(Map<String, Boolean> result) {
                List<String> granted = new ArrayList<>();
                List<String> denied = new ArrayList<>();
                for (String permission : allPermissions) {
                    Boolean ok = result.get(permission);
                    if (ok == null) {
                        ok = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                    }
                    (ok ? granted : denied).add(permission);
                }
                if (!granted.isEmpty()) {
                    interceptor.grantedPermissionRequest(activity, allPermissions, granted, denied.isEmpty(), callback);
                }
                if (!denied.isEmpty()) {
                    interceptor.deniedPermissionRequest(activity, allPermissions, denied,
                            XXPermissions.isPermanentDenied(activity, denied), callback);
                }
                interceptor.finishPermissionRequest(activity, allPermissions, false, callback);
            }
        });
    }

    default void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                                          boolean all, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(grantedPermissions, all);
        }
    }

    default void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                         boolean never, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, never);
        }
    }

    default void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest,
                                         OnPermissionCallback callback) {
    }
}

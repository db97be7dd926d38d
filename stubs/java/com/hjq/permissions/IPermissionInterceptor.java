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

    /**
     * 发起申请：向系统申请 allPermissions，结果交给 granted/denied，最后 finishPermissionRequest(skipRequest=false)
     */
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
                        // 系统没有回答这一项（如请求被取消）时按当前状态判断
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

    /**
     * 有权限被授予
     */
    default void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                                          boolean all, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(grantedPermissions, all);
        }
    }

    /**
     * 有权限被拒绝
     */
    default void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                         boolean never, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, never);
        }
    }

    /**
     * 申请结束；skipRequest 为 true 表示权限早已全部授予，没有向系统申请
     */
    default void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest,
                                         OnPermissionCallback callback) {
    }
}

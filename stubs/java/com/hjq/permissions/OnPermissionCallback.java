/*
 * Stand-in for the XXPermissions library (com.hjq.permissions): the result of a permission request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * 有权限被授予
     *
     * @param permissions 授予的权限
     * @param all         是否全部授予
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * 有权限被拒绝；默认不做处理
     *
     * @param permissions 被拒绝的权限
     * @param never       是否有权限被永久拒绝（系统不再弹出申请）
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}

/*
 * Shows a modal dialog asking the user to grant permissions and reports the choice through
 * OnDialogActionCallback.
 */
package com.galnodor.bem.view.dialog;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.galnodor.bem.R;

/**
 * 申请权限 Dialog
 */
public class ApplyPermissionDialog {

    /**
     * Static and stateless; each call inflates and shows a new dialog.
     */
    public static void show(final Activity activity, OnDialogActionCallback callback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UsersProtocolDialog);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_apply_permissions, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        View btn = view.findViewById(R.id.btn);
        // The dialog is cancelled before the callback runs, so the callback may open other UI
        // without this dialog in front.
        btn.setOnClickListener(v -> {
            dialog.cancel();
            if (callback != null) {
                callback.agree();
            }
        });

        view.findViewById(R.id.btnCancel).setOnClickListener(v -> {
            dialog.cancel();
            if (callback != null) {
                callback.cancel();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置背景阙值
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // With back and outside touches both disabled, only the two buttons can close the dialog.
        dialog.setCancelable(false);

    }

    public interface OnDialogActionCallback {
        void agree();

        void cancel();
    }
}

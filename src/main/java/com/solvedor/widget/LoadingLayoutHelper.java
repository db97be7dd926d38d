/*
 * Keeps at most one loading dialog in a static field, built from a layout with a message line.
 * Showing checks that the activity is alive, moves to the main thread if needed, dismisses any
 * current dialog, then builds, records and shows a new one. Its dismiss listener clears the field
 * only while the field still points at that dialog. Cancelling also runs on the main thread and
 * skips the dismissal when the owning activity is already destroyed.
 */
package com.solvedor.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galnodor.bem.R;

/**
 * 全局的加载中对话框，同一时间只显示一个。
 * 再次显示时先关闭之前的；页面已关闭时不显示。可在任意线程调用，非主线程时转到主线程执行。
 */
public class LoadingLayoutHelper {

    private static final String DEFAULT_MSG = "加载中...";

    private static Dialog mLoadingDialog;

    public static Dialog showDialogForLoading(Activity context) {
        return showDialogForLoading(context, DEFAULT_MSG, true);
    }

    public static Dialog showDialogForLoading(Activity context, String msg) {
        return showDialogForLoading(context, msg, true);
    }

    public static Dialog showDialogForLoading(final Activity context, final String msg, final boolean cancelable) {
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return null;
        }
        // Off the main thread the call is posted and returns null, so the caller gets no handle;
        // the activity check runs again when the posted call executes.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showDialogForLoading(context, msg, cancelable));
            return null;
        }
        // This also clears mLoadingDialog, before the new dialog is stored.
        cancelDialogForLoading();

        View view = context.getLayoutInflater().inflate(R.layout.dialog_util_loading, null);
        TextView tvMsg = view.findViewById(R.id.util_loading_msg);
        // A null or empty msg falls back to the default text.
        tvMsg.setText(TextUtils.isEmpty(msg) ? DEFAULT_MSG : msg);

        Dialog dialog = new Dialog(context);
        // cancelDialogForLoading reads the owner back to avoid dismissing over a destroyed
        // activity.
        dialog.setOwnerActivity(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        // The identity check keeps an older dialog's late dismissal from clearing the reference to
        // a newer dialog.
        dialog.setOnDismissListener(d -> {
            if (mLoadingDialog == d) {
                mLoadingDialog = null;
            }
        });
        mLoadingDialog = dialog;
        dialog.show();
        return dialog;
    }

    public static void cancelDialogForLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(LoadingLayoutHelper::cancelDialogForLoading);
            return;
        }
        Dialog dialog = mLoadingDialog;
        // The field is cleared before any early return, so a hidden or orphaned dialog is dropped
        // either way.
        mLoadingDialog = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Activity owner = dialog.getOwnerActivity();
        if (owner != null && owner.isDestroyed()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}

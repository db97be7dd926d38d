/*
 * Shows a full-width dialog anchored to the top with a title and explanation text. The dialog is
 * built once in the constructor and shown with showDialog. It closes itself after 8 seconds, or
 * earlier through dismissDialog. Both paths set mDialog to null afterwards, so the instance is not
 * shown again.
 */
package com.solvedor.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvedor.R;
import com.solvedor.util.StringUtil;

public class PermissionPromptDialog {

    private AlertDialog mDialog;
    /**
     * Created with the no-argument constructor, so the Handler is bound to the looper of the
     * thread that creates this object.
     */
    private Handler mHandler = new Handler();

    public PermissionPromptDialog(Activity activity, String title, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DriverPreSignDialog);
        View root = activity.getLayoutInflater().inflate(R.layout.dialog_permission_layout, null);
        builder.setView(root);
        TextView titleView = root.findViewById(R.id.tvTitle1);
        // An empty title keeps whatever text the layout gives tvTitle1.
        if (StringUtil.isNotEmpty(title)) {
            titleView.setText(title);
        }
        TextView contentView = root.findViewById(R.id.tvContent);
        contentView.setText(content);
        mDialog = builder.create();
        Window dialogWindow = mDialog.getWindow();

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Changes the window's attribute object in place: top gravity and full screen width.
        layoutParams.gravity = Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setWindowAnimations(R.style.mystyle);

    }

    public void showDialog() {
        mDialog.show();
        // Auto-dismiss after 8000 ms. The null check skips it if dismissDialog already ran.
        mHandler.postDelayed(() -> {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        }, 8000);
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
            // Cancels the pending auto-dismiss so it does not run later. This only happens while
            // the dialog is still set.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}

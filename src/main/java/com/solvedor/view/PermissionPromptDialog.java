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

/**
 * Top-anchored, full-width prompt that closes itself 8 seconds after being shown.
 */
public class PermissionPromptDialog {

    private AlertDialog mMaterialDialog;
    private Handler mHander = new Handler();

    public PermissionPromptDialog(Activity mActivity, String title, String content) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(mActivity, R.style.DriverPreSignDialog);
        View root = mActivity.getLayoutInflater().inflate(R.layout.dialog_permission_layout, null);
        builder1.setView(root);
        TextView view = root.findViewById(R.id.tvTitle1);
        if (StringUtil.isNotEmpty(title)) {
            view.setText(title);
        }
        TextView view1 = root.findViewById(R.id.tvContent);
        view1.setText(content);
        mMaterialDialog = builder1.create();
        Window dialogWindow = mMaterialDialog.getWindow();

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Changes are made on the window's attribute object before the dialog is shown.
        layoutParams.gravity = Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setWindowAnimations(R.style.mystyle);

    }

    public void showDialog() {
        mMaterialDialog.show();
        // The auto-dismiss clears the reference, which turns a later dismissDialog into a no-op.
        mHander.postDelayed(() -> {
            if (mMaterialDialog != null) {
                mMaterialDialog.dismiss();
                mMaterialDialog = null;
            }
        }, 8000);
    }

    public void dismissDialog() {
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
            mMaterialDialog = null;
            // Cancels the pending 8-second dismiss so it does not run after a manual close.
            mHander.removeCallbacksAndMessages(null);
        }
    }
}

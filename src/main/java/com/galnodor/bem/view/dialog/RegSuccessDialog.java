/*
 * Shows a success dialog after registration or after setting a password, with an optional listener
 * called when its single button is pressed.
 */
package com.galnodor.bem.view.dialog;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galnodor.bem.R;

/**
 * 注册成功 Dialog
 */
public class RegSuccessDialog {

    /**
     * Type values for show(); only REG_DIALOG_TYPE_SET_PWD changes the layout's default text and
     * image.
     */
    public static final int REG_DIALOG_TYPE_REG = 0;
    public static final int REG_DIALOG_TYPE_SET_PWD = 1;

    public interface DialogClickListener {
        void confirmClick();
    }

    /**
     * Same dialog with no listener; the button just closes it.
     */
    public static void show(final Activity activity, int type) {
        show(activity, type, null);
    }

    public static void show(final Activity activity, int type,
                            DialogClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UsersProtocolDialog);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_reg_success, null);
        ImageView ivType = view.findViewById(R.id.ivType);
        TextView tvContent = view.findViewById(R.id.tvContent);
        Button btn = view.findViewById(R.id.btn);

        // Any type other than 1, including REG_DIALOG_TYPE_REG, keeps the layout's default icon,
        // text and button label.
        if (type == REG_DIALOG_TYPE_SET_PWD) {
            ivType.setImageResource(R.mipmap.ic_set_pwd_success);
            tvContent.setText("密码设置成功！");
            btn.setText("立即登录");
        }

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // The listener runs before the dialog is cancelled.
        btn.setOnClickListener(v -> {
            if (listener != null) {
                listener.confirmClick();
            }
            dialog.cancel();
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置背景阙值
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Back and outside touches are off, so the button is the only way to close it.
        dialog.setCancelable(false);

    }
}

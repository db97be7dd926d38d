/*
 * Shows the signing protocol text in a dialog that back and outside touches cannot close, so the
 * user must choose. Accepting sends acceptProtocol with the member's phone, secure code and id,
 * and the dialog is dismissed only when the reply code is "0"; any other code shows the server's
 * message and keeps it open. The dialog is returned to the caller.
 */
package com.galnodor.dugui.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solvedor.base.BaseActivity;
import com.solvedor.config.UserSpf;
import com.solvedor.util.Toasts;
import com.galnodor.dugui.R;
import com.galnodor.dugui.model.DriverModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Description: 签收协议dialog
 */
public class UsersProtocolDialog {

    /**
     * 展示协议内容，同意后提交签收，不同意则关闭当前页面
     */
    public Dialog show(
            final BaseActivity activity,
            String signProtocol
    ) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UsersProtocolDialog);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_users_protoco, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // With these off, only the two buttons can end the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView tvContent = view.findViewById(R.id.tvContent);
        tvContent.setText(signProtocol);

        view.findViewById(R.id.btnYes).setOnClickListener(v -> {
            // The arguments here are in the order phone, secure code, id. The subscription is
            // bound to the activity's lifecycle.
            DriverModel.getInstance()
                    .acceptProtocol(UserSpf.getMbrPhone(), UserSpf.getMbrSecCode(), UserSpf.getMbrId())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                    .subscribe(
                            bean -> {
                                // On failure the dialog stays open, so the user can tap accept
                                // again.
                                if ("0".equals(bean.getCode())) {
                                    dialog.dismiss();
                                } else {
                                    Toasts.showErrorShort(activity, bean.getMessage());
                                }
                            }
                    );
        });

        // Declining dismisses the dialog and finishes the host activity.
        view.findViewById(R.id.btnNo).setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });

        dialog.show();
        Window window = dialog.getWindow();
        // The width is set after show(), once the window exists.
        window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;

        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;

    }

}

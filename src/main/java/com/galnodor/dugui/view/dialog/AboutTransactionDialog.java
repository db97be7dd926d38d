/*
 * Shows a disclaimer dialog at the top of the screen, built from a DisclaimerContent whose content
 * is rendered as HTML under its title. The given menu item is hidden while the dialog is up and
 * made visible again by the cancel listener. The close icon, the background and a successful
 * acknowledgement all close it with cancel(), so every one of them restores the menu item. The
 * acknowledge button sends knowDisclaimer with the member id, phone and secure code read from
 * UserSpf. Nothing is shown when the content is null.
 */
package com.galnodor.dugui.view.dialog;

import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solvedor.base.BaseActivity;
import com.solvedor.config.UserSpf;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.DisclaimerContent;
import com.galnodor.dugui.model.DriverModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class AboutTransactionDialog {

    /**
     * 显示免责声明，显示期间隐藏菜单
     */
    public static void show(
            final BaseActivity activity,
            final MenuItem menuItem,
            DisclaimerContent disclaimerContent
    ) {
        // Returning here, before any dialog exists, leaves the menu item visible. Only the content
        // is checked; the title is not.
        if(disclaimerContent.getContent() == null){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DriverPreSignDialog);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_about_transaction, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        // cancel() rather than dismiss() is used so that the cancel listener runs and shows the
        // menu item again.
        view.findViewById(R.id.iv).setOnClickListener(v -> dialog.cancel());
        view.findViewById(R.id.btn).setOnClickListener(v -> {
            String mbrId = UserSpf.getMbrId();
            String mbrPhone = UserSpf.getMbrPhone();
            String mbrSecCode = UserSpf.getMbrSecCode();

            // The request is bound to the activity's lifecycle through AutoDispose. The dialog
            // closes on any emitted bean, whatever its code.
            DriverModel.getInstance()
                    .knowDisclaimer(mbrId,mbrPhone,mbrSecCode)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                    .subscribe(
                            bean -> {
                                dialog.cancel();
                            }
                    );
        });

        TextView tvContent = view.findViewById(R.id.tvContent);
        tvContent.setText(Html.fromHtml(disclaimerContent.getContent()));

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(disclaimerContent.getTitle());

        // Every close path calls cancel(), so this listener is the single place where the menu
        // item is restored.
        dialog.setOnCancelListener(d -> {
            if(menuItem != null){
                menuItem.setVisible(true);
            }
        });

        //点击背景 dismiss
        view.findViewById(R.id.rl).setOnClickListener(v -> dialog.cancel());

        dialog.show();

        // The item is hidden only after show(), so a dialog that never appears leaves the menu
        // untouched.
        if(menuItem != null){
            menuItem.setVisible(false);
        }

        // The window fills the width and is anchored to the top of the screen.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setWindowAnimations(R.style.mystyle);

    }
}

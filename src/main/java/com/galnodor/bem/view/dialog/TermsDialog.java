/*
 * Shows the user agreement dialog built from a TermsEntity. Agreeing records the choice with
 * UserSpf.setTreaty(1) and calls onAgree. Declining finishes the host activity, and the two text
 * links open TermsActivity with the terms or privacy title while the dialog stays open.
 */
package com.galnodor.bem.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solvedor.config.UserSpf;
import com.galnodor.bem.R;
import com.galnodor.bem.view.activity.TermsActivity;
import com.galnodor.dugui.entity.TermsEntity;

/**
 * 协议 Dialog
 */

public class TermsDialog {

    /**
     * A null entity returns early and shows nothing, so the callback never fires.
     */
    public static void show(final Activity activity,
                            TermsEntity entity,
                            TermsDialogCallback callback) {

        mIsExit = false;

        if (entity == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UsersProtocolDialog);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_terms, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();

        view.findViewById(R.id.btn).setOnClickListener(v -> {
            // Acceptance is stored before the dialog closes and before onAgree runs.
            UserSpf.setTreaty(1);
            dialog.cancel();

            if (callback != null) {
                callback.onAgree();
            }
        });

        // Opens the full terms page above the dialog; returning from it leaves the dialog still
        // showing.
        view.findViewById(R.id.tvTermsUser).setOnClickListener(v -> {
            Intent intent = new Intent(activity, TermsActivity.class);
            intent.putExtra("title", "用户协议");
            activity.startActivity(intent);
        });

        view.findViewById(R.id.tvPrivacy).setOnClickListener(v -> {
            Intent intent = new Intent(activity, TermsActivity.class);
            intent.putExtra("title", "隐私条款");
            activity.startActivity(intent);
        });

        // Declining stores nothing and closes the whole host activity rather than just the dialog.
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> {
                activity.finish();
        });

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvContent = view.findViewById(R.id.tvContent);

        tvTitle.setText(entity.getTitle());

        // Content is parsed as HTML, so tags in the server text become formatting.
        tvContent.setText(Html.fromHtml(entity.getContent()));

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置背景阙值
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // With back and outside touches off, the user must agree or exit.
        dialog.setCancelable(false);
    }

    public interface TermsDialogCallback {
        void onAgree();
    }

    private static boolean mIsExit;
}

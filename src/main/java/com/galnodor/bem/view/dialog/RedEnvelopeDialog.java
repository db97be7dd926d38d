/*
 * Shows red packet items in a vertical list inside a centered, dimmed, animated modal dialog,
 * which closes only through its close icon.
 */
package com.galnodor.bem.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvedor.base.BaseActivity;
import com.galnodor.bem.R;
import com.galnodor.bem.adapter.rcv.RedEnvelopeDialogRcvAdapter;
import com.galnodor.dugui.entity.RedPacketEntity;

/**
 * 红包 Dialog
 */
public class RedEnvelopeDialog {

    /**
     * An instance method that returns the shown dialog, so the caller can dismiss it or check
     * whether it is showing.
     */
    public AlertDialog show(final BaseActivity activity, RedPacketEntity entity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DriverPreSignDialog);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_red_envelope, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        RecyclerView rcv = view.findViewById(R.id.rcv);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        // The close icon is the only way out, since back is disabled below.
        ivClose.setOnClickListener(v->dialog.dismiss());

        RedEnvelopeDialogRcvAdapter adapter = new RedEnvelopeDialogRcvAdapter(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv.setLayoutManager(layoutManager);
        rcv.setAdapter(adapter);

        // entity must be non-null; its items go straight to the adapter.
        adapter.setItems(entity.getItems());
        dialog.setCancelable(false);
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Centered and full width, so the dialog's layout controls its placement.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置背景阙值
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Applies the custom enter and exit animation style to this window.
        window.setWindowAnimations(R.style.mystyle);  //添加动画
        return dialog;
    }
}

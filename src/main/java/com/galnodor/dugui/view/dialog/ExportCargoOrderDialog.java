/*
 * Shows a notification pushed from the export backend in a dialog that back and outside touches
 * cannot close. It shows the notification message together with the pickup pier, loading place and
 * return pier names, each rendered as HTML. The submit button opens the feedback screen or the
 * expenses screen, depending on the redirect value, and then closes the dialog. The close icon
 * only closes it.
 */
package com.galnodor.dugui.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solvedor.base.BaseActivity;
import com.solvedor.util.JsonUtil;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.ExNotificationEntity;
import com.galnodor.dugui.entity.TranzOperationListEntity;
import com.galnodor.dugui.view.activity.export.ArkFeedbackActivity;
import com.galnodor.dugui.view.activity.export.ExpensesListActivity;

/**
 *
 * 出口后台推送来的通知
 */
public class ExportCargoOrderDialog {

    public Dialog show(
            final BaseActivity activity,
            final ExNotificationEntity notifyEntity
    ) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UsersProtocolDialog);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.dialog_export_cargo_order, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        // With both turned off, the dialog can be closed only through its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        ExNotificationEntity.NotifyDetailBean notifyDetailBean = notifyEntity.getNotifyDetail();
        // A missing detail is replaced with an empty bean, so the later getters are called on an
        // object rather than on null.
        if(notifyDetailBean == null){
            notifyDetailBean = new ExNotificationEntity.NotifyDetailBean();
        }

        TextView tvSubmit = view.findViewById(R.id.tvSubmit);

        //标题
        TextView tvNotifyMsg = view.findViewById(R.id.tvNotifyMsg);
        tvNotifyMsg.setText(Html.fromHtml(notifyEntity.getNotifyMsg()));

        //提柜码头
        TextView tvFinalPickupName = view.findViewById(R.id.tvFinalPickupName);
        tvFinalPickupName.setText(Html.fromHtml(notifyDetailBean.getFinalPickupName()));

        //装货地
        TextView tvLoadingName = view.findViewById(R.id.tvLoadingName);
        tvLoadingName.setText(Html.fromHtml(notifyDetailBean.getLoadingName()));

        //还柜码头
        TextView tvFinalReturnName = view.findViewById(R.id.tvFinalReturnName);
        tvFinalReturnName.setText(Html.fromHtml(notifyDetailBean.getFinalReturnName()));

        View ivClose = view.findViewById(R.id.ivClose);

        String redirect = notifyEntity.getRedirect();
        String tradeId = notifyDetailBean.getTradeId();


        // The detail bean is converted to a DatasetBean by a JSON round trip, which copies fields
        // by matching name. This happens once, before any click, and the result goes to the
        // feedback screen.
        TranzOperationListEntity.DatasetBean datasetBean =
                JsonUtil.json2Object(JsonUtil.object2Json(notifyDetailBean),TranzOperationListEntity.DatasetBean.class);

        tvSubmit.setOnClickListener(v -> {
            // FEEDBACK_CONTA opens feedback with the bean under "item". RESUBMIT_FEE or
            // DECLARE_FEE opens expenses with "tradeId". Any other redirect, including null, only
            // closes the dialog.
            if("FEEDBACK_CONTA".equals(redirect)){
                Intent intent =new Intent(activity, ArkFeedbackActivity.class);
                intent.putExtra("item",datasetBean);
                activity.startActivity(intent);

            } else if("RESUBMIT_FEE".equals(redirect) || "DECLARE_FEE".equals(redirect)){
                Intent intent =new Intent(activity, ExpensesListActivity.class);
                intent.putExtra("tradeId",tradeId);
                activity.startActivity(intent);
            }
            dialog.cancel();
        });

        ivClose.setOnClickListener(v -> {
            dialog.cancel();
        });

        dialog.show();
        Window window = dialog.getWindow();
        // The width is changed after show(), once the window attributes are in place.
        window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;

        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }
}

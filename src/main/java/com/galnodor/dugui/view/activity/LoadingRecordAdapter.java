/*
 * Turns each TranzOperationListEntity.DatasetBean into one row of item_loading_record, with the
 * item list, getItem and item clicks coming from BaseRcvAdapter. Each holder finds its text views
 * once, and onBindViewHolder only sets text and visibility on them.
 */
package com.galnodor.dugui.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvedor.base.BaseRcvAdapter;
import com.solvedor.util.NumberUtil;
import com.solvedor.util.StringUtil;
import com.solvedor.util.TextUtil;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.TranzOperationListEntity;

/**
 * 渡柜配载订单的一行(item_loading_record)：业务类型、交易状态、提柜 → 还柜、柜号、运费、成交时间。
 * 补料柜(shelfType "9")加“补料柜”标签。
 */
public class LoadingRecordAdapter extends BaseRcvAdapter<TranzOperationListEntity.DatasetBean, LoadingRecordAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_loading_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TranzOperationListEntity.DatasetBean item = getItem(position);
        // A null item leaves the row unbound.
        if (item == null) {
            return;
        }
        TextUtil.setText(holder.tvRecordBusinessType, item.getBusinessType());
        // The supplement tag is set on every bind, so a reused row never keeps another item's tag.
        holder.tvRecordSupplement.setVisibility("9".equals(item.getShelfType()) ? View.VISIBLE : View.GONE);
        TextUtil.setText(holder.tvRecordTradeStatus, item.getTradeStatus());
        TextUtil.setText(holder.tvRecordPickup, item.getPickupAddress());
        TextUtil.setText(holder.tvRecordReturn, item.getReturnAddress());
        // A missing container number is shown as TextUtil.EMPTY_TEXT inside duguif_record_conta.
        holder.tvRecordContaNo.setText(holder.itemView.getContext().getString(R.string.duguif_record_conta,
                StringUtil.isEmpty(item.getContaNo(), TextUtil.EMPTY_TEXT)));
        // Price order: the server's freightFeeStr if it is non-empty, else "¥ " plus numFormat45
        // of price, else EMPTY_TEXT. For example, no fee string and price 1200 gives "¥ " followed
        // by 1200 as numFormat45 formats it.
        if (StringUtil.isNotEmpty(item.getFreightFeeStr())) {
            holder.tvRecordPrice.setText(item.getFreightFeeStr());
        } else if (item.getPrice() != null) {
            holder.tvRecordPrice.setText("¥ " + NumberUtil.numFormat45(item.getPrice()));
        } else {
            holder.tvRecordPrice.setText(TextUtil.EMPTY_TEXT);
        }
        // A missing confirm time falls back to EMPTY_TEXT in the same way.
        holder.tvRecordConfirmTime.setText(holder.itemView.getContext().getString(R.string.duguif_record_confirm_time,
                StringUtil.isEmpty(item.getTradeConfirmDatetime(), TextUtil.EMPTY_TEXT)));
    }

    /**
     * Caches the row's text views so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRecordBusinessType;
        TextView tvRecordSupplement;
        TextView tvRecordTradeStatus;
        TextView tvRecordPickup;
        TextView tvRecordReturn;
        TextView tvRecordContaNo;
        TextView tvRecordPrice;
        TextView tvRecordConfirmTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRecordBusinessType = itemView.findViewById(R.id.tvRecordBusinessType);
            tvRecordSupplement = itemView.findViewById(R.id.tvRecordSupplement);
            tvRecordTradeStatus = itemView.findViewById(R.id.tvRecordTradeStatus);
            tvRecordPickup = itemView.findViewById(R.id.tvRecordPickup);
            tvRecordReturn = itemView.findViewById(R.id.tvRecordReturn);
            tvRecordContaNo = itemView.findViewById(R.id.tvRecordContaNo);
            tvRecordPrice = itemView.findViewById(R.id.tvRecordPrice);
            tvRecordConfirmTime = itemView.findViewById(R.id.tvRecordConfirmTime);
            // Passes the row to BaseRcvAdapter.initClick once, when the holder is created.
            initClick(itemView, this);
        }
    }
}

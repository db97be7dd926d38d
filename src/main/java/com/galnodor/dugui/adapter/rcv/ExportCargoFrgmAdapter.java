/*
 * Fills export cargo rows from ShelfOrdersEntity.DatasetBean items, with views bound by
 * ButterKnife. When a holder is created, it binds its views, registers the base adapter's click
 * handling and sets an item click that opens ExportBusinessDetailListActivity with the whole list
 * and the tapped position. It also wires a dial action to the dispatcher phone. onBindViewHolder
 * then styles the row by bill mode and fills its text fields.
 */
package com.galnodor.dugui.adapter.rcv;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvedor.base.BaseActivity;
import com.solvedor.base.BaseRcvAdapter;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.ShelfOrdersEntity;
import com.galnodor.dugui.view.activity.export.ExportBusinessDetailListActivity;

import java.util.ArrayList;

public class ExportCargoFrgmAdapter extends BaseRcvAdapter<ShelfOrdersEntity.DatasetBean, ExportCargoFrgmAdapter.ViewHolder> {

    BaseActivity mActivity;

    public ExportCargoFrgmAdapter(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_export_cargo, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCallDispatcherPhone)
        TextView tvCallDispatcherPhone;

        @BindView(R.id.tvFinalPickupName)
        TextView tvFinalPickupName;

        @BindView(R.id.tvFinalReturnName)
        TextView tvFinalReturnName;

        @BindView(R.id.tvCargoWeight)
        TextView tvCargoWeight;

        @BindView(R.id.tvRequiredArriveTime)
        TextView tvRequiredArriveTime;

        @BindView(R.id.tvLoadingName)
        TextView tvLoadingName;

        @BindView(R.id.tvOnShelfPrice)
        TextView tvOnShelfPrice;

        @BindView(R.id.tvOrder)
        TextView tvOrder;

        @BindView(R.id.vType)
        View vType;

        @BindView(R.id.ivFwzh)
        View ivFwzh;

        @BindView(R.id.tvCustomsMode)
        TextView tvCustomsMode;

        @BindView(R.id.tvEirTypesize)
        TextView tvEirTypesize;

        @BindView(R.id.tvPaymentType)
        TextView tvPaymentType;

        public ViewHolder(View itemView) {
            super(itemView);
            // This must run before the listeners below, because it fills the @BindView fields they
            // use.
            ButterKnife.bind(this, itemView);

            initClick(itemView, this);

            // This is set in every holder's constructor. The list is read through getList at click
            // time, so the intent carries the list as it is then, along with the clicked position.
            setOnItemClickListener((view, position) -> {
                ArrayList<ShelfOrdersEntity.DatasetBean> list = getList();
                Intent intent = new Intent(mActivity, ExportBusinessDetailListActivity.class);
                intent.putExtra("list", list);
                intent.putExtra("position", position);
                mActivity.startActivity(intent);
            });

            tvCallDispatcherPhone.setOnClickListener(v -> {
                // The position is read at click time, so the number dialled belongs to the item
                // this recycled holder currently shows.
                String phone = getItem(getLayoutPosition()).getDispatcherPhone();
                // ACTION_DIAL opens the dialer with the number filled in, and the call itself is
                // left to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            });
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShelfOrdersEntity.DatasetBean item = getItem(position);
        if (item == null) {
            return;
        }
        // Bill mode "0" shows ivFwzh with orange styling and the paper-order label. Any other
        // value, null included, uses the primary colour, blue styling and the paperless label.
        if ("0".equals(item.getBillMode())) {
            holder.ivFwzh.setVisibility(View.VISIBLE);
            holder.tvOrder.setBackgroundResource(R.drawable.selector_half_round_rect_orange);
            holder.tvOrder.setText("有纸接单");
            holder.vType.setBackgroundResource(R.color.colorOrang);
        } else {
            holder.ivFwzh.setVisibility(View.GONE);
            holder.vType.setBackgroundResource(R.color.colorPrimary);
            holder.tvOrder.setBackgroundResource(R.drawable.selector_half_round_rect_blue);
            holder.tvOrder.setText("无纸接单");
        }

        holder.tvFinalPickupName.setText(item.getPickupAddress());
        holder.tvFinalReturnName.setText(item.getReturnAddress());
        holder.tvCargoWeight.setText(item.getCargoWeight() + "吨");
        // Only the exact text "是" shows the "孪" twin badge. Otherwise the text is cleared and the
        // badge hidden, so a recycled row never keeps an earlier badge.
        if ("是".equals(item.getTwincontAllow())) {
            holder.tvCustomsMode.setText("孪");
            holder.tvCustomsMode.setVisibility(View.VISIBLE);
        } else {
            holder.tvCustomsMode.setText("");
            holder.tvCustomsMode.setVisibility(View.GONE);
        }
        holder.tvEirTypesize.setText(item.getEirTypesize());
        holder.tvLoadingName.setText(item.getLoadingName());
        holder.tvOnShelfPrice.setText(item.getFreightFeeStr());
        holder.tvRequiredArriveTime.setText(item.getRequiredArriveTime());
        holder.tvPaymentType.setText(item.getPaymentType());
    }
}

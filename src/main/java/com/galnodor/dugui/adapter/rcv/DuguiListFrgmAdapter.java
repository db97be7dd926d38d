/*
 * Fills each row of a recycler list from a PrintBillsEntity.DatasetBean through the
 * ItemDuguiListBinding of item_dugui_list. The holder binds the row view once when it is created
 * and passes itself to the base adapter's initClick. onBindViewHolder then sets the shelf-type
 * mark, the addresses, the container count, the company, owner and status, the amount and a
 * deadline label from the item at that position.
 */
package com.galnodor.dugui.adapter.rcv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solvedor.base.BaseActivity;
import com.solvedor.base.BaseRcvAdapter;
import com.solvedor.util.NumberUtil;
import com.solvedor.util.StringUtil;
import com.solvedor.util.TextUtil;
import com.galnodor.dugui.R;
import com.galnodor.dugui.databinding.ItemDuguiListBinding;
import com.galnodor.dugui.entity.PrintBillsEntity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DuguiListFrgmAdapter extends BaseRcvAdapter<PrintBillsEntity.DatasetBean, DuguiListFrgmAdapter.ViewHolder> {

    BaseActivity mActivity;

    public DuguiListFrgmAdapter(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dugui_list, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemDuguiListBinding bd;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding the inflated row gives typed access to its views as bd, which the binding
            // finds through the view's layout tag.
            bd = DataBindingUtil.bind(itemView);
            initClick(itemView, this);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PrintBillsEntity.DatasetBean item = getItem(position);
        // For a null item nothing is reset, so the recycled row keeps its earlier values.
        if (item == null) {
            return;
        }
        // Only shelf type "9" shows tvBuliaoType, and any other value, including null, hides it.
        if ("9".equals(item.getShelfType())) {
            holder.bd.tvBuliaoType.setVisibility(View.VISIBLE);
        } else {
            holder.bd.tvBuliaoType.setVisibility(View.GONE);
        }
        holder.bd.tvFinalPickupName.setText(item.getPickupAddress());
        holder.bd.tvFinalReturnName.setText(item.getReturnAddress());
        // An empty twin id counts as one container, shown as the size followed by "'x 1", and any
        // twin id shows "'x 2".
        if (StringUtil.isEmpty(item.getTwinId())) {
            TextUtil.setText(holder.bd.tvContaSize, item.getContaSize() + "'x 1");
        } else {
            TextUtil.setText(holder.bd.tvContaSize, item.getContaSize() + "'x 2");
        }
        TextUtil.setText(holder.bd.tvOpCompName, item.getOpCompName());
        TextUtil.setText(holder.bd.tvOwnerCode, item.getOwnerCode());
        TextUtil.setText(holder.bd.tvContaStatus, item.getContaStatusName());
        // The amount shown is the total less the service fee, and a twin pair has the fee taken
        // off twice. With a total of 500 and a fee of 20, a single shows 480 and a twin shows 460.
        // With no fee the total is shown as it is, and with no total "--" is shown.
        if (item.getTotalBusineAmount() != null) {
            if (item.getServiceAmount() == null) {
                TextUtil.setText(holder.bd.tvBusineAmount, "¥ " + NumberUtil.numFormat45(item.getTotalBusineAmount()));
            } else {
                if (StringUtil.isEmpty(item.getTwinId())) {
                    TextUtil.setText(holder.bd.tvBusineAmount, "¥ " + NumberUtil.numFormat45(item.getTotalBusineAmount().subtract(item.getServiceAmount())));
                } else {
                    TextUtil.setText(holder.bd.tvBusineAmount, "¥ " + NumberUtil.numFormat45(item.getTotalBusineAmount().subtract(item.getServiceAmount().multiply(BigDecimal.valueOf(2)))));
                }
            }
        } else {
            TextUtil.setText(holder.bd.tvBusineAmount, "--");
        }
        // A parse failure or a null pickValidTime is caught and logged, and tvValidTime is
        // cleared in that case.
        try {
            String pickValidTime = item.getPickValidTime();
            SimpleDateFormat format;
            // A dash anywhere in the text picks the yyyy-MM-dd pattern, and any other text is
            // parsed as yyyy/MM/dd.
            if (pickValidTime.contains("-")) {
                format = new SimpleDateFormat("yyyy-MM-dd");
            } else {
                format = new SimpleDateFormat("yyyy/MM/dd");
            }


            Date date = format.parse(pickValidTime);
            SimpleDateFormat dayFormat = new SimpleDateFormat("MM/dd");

            Date tsNow = new Date();
            long tsToday = tsNow.getTime();
            // One day is 86,400,000 ms and two days are 172,800,000 ms. Both products fit in int
            // before they are added to the long time.
            long tsTomorrow = tsNow.getTime() + 1000 * 60 * 60 * 24;
            long tsAfter = tsNow.getTime() + 1000 * 60 * 60 * 24 * 2;
            Date today = new Date(tsToday);
            Date tomorrow = new Date(tsTomorrow);
            Date after = new Date(tsAfter);
            // Dates are compared only by their MM/dd text, against now, now plus one day and now
            // plus two days. A match shows the today, tomorrow or day-after deadline label, and
            // anything else shows the MM/dd text followed by the deadline word.
            if (dayFormat.format(date).equals(dayFormat.format(today))) {
                TextUtil.setText(holder.bd.tvValidTime, "今天截止");
            } else if (dayFormat.format(date).equals(dayFormat.format(tomorrow))) {
                TextUtil.setText(holder.bd.tvValidTime, "明天截止");
            } else if (dayFormat.format(date).equals(dayFormat.format(after))) {
                TextUtil.setText(holder.bd.tvValidTime, "后天截止");
            } else {
                TextUtil.setText(holder.bd.tvValidTime, dayFormat.format(date) + "截止");
            }
        } catch (Exception e) {
            e.printStackTrace();
            TextUtil.setText(holder.bd.tvValidTime, null);
        }
    }
}

/*
 * Shows export cargo orders in groups, each with a header row and no footer, on top of a grouped
 * recycler adapter. mGroups holds the groups. A header row takes its text from its group's header,
 * and a child row takes its data from the DatasetBean at its group and child position. Each child
 * gets a watermark background built from the member phone, styling by bill mode, its text fields
 * and a dial action for the dispatcher. setmGroups swaps in new data and refreshes the list.
 */
package com.galnodor.dugui.adapter.rcv;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.solvedor.base.BaseActivity;
import com.solvedor.config.UserSpf;
import com.solvedor.widget.watermark.WaterMarkDrawable;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.ShelfOrdersEntity;
import com.galnodor.dugui.entity.ShelfOrdersGroupEntity;

import java.util.ArrayList;

public class ExportCargoFrgmGroupAdapter extends GroupedRecyclerViewAdapter {

    private ArrayList<ShelfOrdersGroupEntity> mGroups;
    BaseActivity mActivity;

    public ExportCargoFrgmGroupAdapter(Context context, ArrayList<ShelfOrdersGroupEntity> groups) {
        super(context);
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        mActivity = (BaseActivity) context;
        // The caller's list is kept by reference, so the caller's later changes to it show up on
        // the next refresh.
        mGroups = groups;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose list is null counts as having no children.
        ArrayList<ShelfOrdersEntity.DatasetBean> list = mGroups.get(groupPosition).getList();
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }


    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_export_cargo_head;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_export_cargo;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ShelfOrdersGroupEntity group = mGroups.get(groupPosition);
        holder.setText(R.id.tv_type, group.getHeader());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // The child is looked up through mGroups at bind time. A null item leaves the row as it
        // was last bound.
        ShelfOrdersEntity.DatasetBean item = mGroups.get(groupPosition).getList().get(childPosition);
        if (item == null) {
            return;
        }
        RelativeLayout rlContent = holder.get(R.id.rlContent);
        // A new watermark drawable is built on every bind. It draws the member phone from UserSpf
        // in the hint colour over white.
        rlContent.setBackground(new WaterMarkDrawable(UserSpf.getMbrPhone(), mActivity.getResources().getColor(R.color.colorUnable_Hint), 30, mActivity.getResources().getColor(R.color.white)));  // 30为文字间隔
        // Bill mode "0" gives orange styling, shows ivFwzh and sets the paper-order label. Any
        // other value gives blue styling and the paperless label.
        if ("0".equals(item.getBillMode())) {
            holder.setVisible(R.id.ivFwzh, View.VISIBLE);
            holder.setBackgroundRes(R.id.tvOrder, R.drawable.selector_half_round_rect_orange);
            holder.setBackgroundRes(R.id.vType, R.color.colorOrang);
            holder.setText(R.id.tvOrder, "有纸接单");
        } else {
            holder.setVisible(R.id.ivFwzh, View.GONE);
            holder.setBackgroundRes(R.id.tvOrder, R.drawable.selector_half_round_rect_blue);
            holder.setBackgroundRes(R.id.vType, R.color.colorPrimary);
            holder.setText(R.id.tvOrder, "无纸接单");
        }

        holder.setText(R.id.tvFinalPickupName, item.getPickupAddress());
        holder.setText(R.id.tvFinalReturnName, item.getReturnAddress());
        holder.setText(R.id.tvCargoWeight, item.getCargoWeight() + "吨");
        // Only "是" shows the twin badge. Otherwise it is cleared and hidden, so a recycled row
        // does not keep it.
        if ("是".equals(item.getTwincontAllow())) {
            holder.setText(R.id.tvCustomsMode, "孪");
            holder.setVisible(R.id.tvCustomsMode, View.VISIBLE);
        } else {
            holder.setText(R.id.tvCustomsMode, "");
            holder.setVisible(R.id.tvCustomsMode, View.GONE);
        }
        holder.setText(R.id.tvEirTypesize, item.getEirTypesize());
        holder.setText(R.id.tvLoadingName, item.getLoadingName());
        holder.setText(R.id.tvOnShelfPrice, item.getFreightFeeStr());
        holder.setText(R.id.tvRequiredArriveTime, item.getRequiredArriveTime());
        holder.setText(R.id.tvPaymentType, item.getPaymentType());

        // The item is captured when the row is bound, and each rebind replaces this listener, so
        // the number dialled is that of the item last bound to the row.
        holder.get(R.id.tvCallDispatcherPhone).setOnClickListener(v -> {
            String phone = item.getDispatcherPhone();
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        });
    }

    public void setmGroups(ArrayList<ShelfOrdersGroupEntity> mGroups) {
        this.mGroups = mGroups;
        // This redraws every group, because the new list may differ in size and order from the old
        // one.
        notifyDataChanged();
    }
}

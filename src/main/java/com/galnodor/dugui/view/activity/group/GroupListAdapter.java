/*
 * Binds group entries into rows that show the name, company, description and member count, plus a
 * status button, and reports taps on that button through a listener. The list type fixed at
 * construction drives the label rules in onBindViewHolder. Through canApply it also decides
 * whether the button is enabled and whether a tap is forwarded, so the button's look and its click
 * rule come from the same check.
 */
package com.galnodor.dugui.view.activity.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvedor.base.BaseRcvAdapter;
import com.solvedor.util.StringUtil;
import com.solvedor.util.TextUtil;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.GroupEntity;

/**
 * 司机组的一行(item_group)：组名、所属公司、说明、成员数和右侧的状态按钮。
 * <p>
 * 司机组列表(applyStatus 0)里按组的申请状态显示按钮："0"/空 申请加入，"1" 审核中，"2" 已加入，
 * "3" 已拒绝(可重新申请)；可以申请的按钮点击时回调 {@link OnApplyClickListener}。
 * 我的组列表(applyStatus 1)只显示状态("1" 审核中，其余 已加入)，不能点。
 */
public class GroupListAdapter extends BaseRcvAdapter<GroupEntity.DatasetBean, GroupListAdapter.ViewHolder> {

    /**
     * Only the adapter position of the tapped row is passed, not the item itself.
     */
    public interface OnApplyClickListener {
        void onApplyClick(int position);
    }

    /**
     * 0 is the joinable-groups list; any other value is treated as the member's own list.
     */
    private final int listType;
    private OnApplyClickListener onApplyClickListener;

    public GroupListAdapter(int listType) {
        this.listType = listType;
    }

    public void setOnApplyClickListener(OnApplyClickListener listener) {
        onApplyClickListener = listener;
    }

    /**
     * True only for list type 0 with a non-null item whose status is empty, "0" or "3". For
     * example, status "1" or "2" gives false, and list type 1 always gives false.
     */
    public boolean canApply(GroupEntity.DatasetBean item) {
        if (listType != 0 || item == null) {
            return false;
        }
        String status = item.getApplyStatus();
        return StringUtil.isEmpty(status) || "0".equals(status) || "3".equals(status);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GroupEntity.DatasetBean item = getItem(position);
        if (item == null) {
            return;
        }
        Context context = holder.itemView.getContext();
        TextUtil.setText(holder.tvGroupName, item.getGroupName());
        holder.tvGroupCompany.setText(context.getString(R.string.duguif_group_company,
                StringUtil.isEmpty(item.getCompName(), TextUtil.EMPTY_TEXT)));
        TextUtil.setText(holder.tvGroupDesc, item.getGroupDesc());
        holder.tvGroupMembers.setText(context.getString(R.string.duguif_group_members, item.getMemberCount()));

        // Order matters here. "1" is checked before the list type, so an item under review reads
        // as applying in either list. After that, every other status in a non-zero list shows
        // joined; for example, status "3" with list type 1 shows joined rather than refused.
        String status = item.getApplyStatus();
        int text;
        if ("1".equals(status)) {
            text = R.string.duguif_group_status_applying;
        } else if (listType != 0 || "2".equals(status)) {
            text = R.string.duguif_group_status_joined;
        } else if ("3".equals(status)) {
            text = R.string.duguif_group_status_refused;
        } else {
            text = R.string.duguif_group_apply;
        }
        holder.tvGroupStatus.setText(text);
        // The enabled state and the background both follow canApply, so a refused group ("3")
        // shows the refused label on a clickable blue button.
        boolean applicable = canApply(item);
        holder.tvGroupStatus.setEnabled(applicable);
        holder.tvGroupStatus.setBackgroundResource(applicable ? R.drawable.shap_round_rect_blue : R.drawable.duguif_btn_disabled);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGroupName;
        TextView tvGroupStatus;
        TextView tvGroupCompany;
        TextView tvGroupDesc;
        TextView tvGroupMembers;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGroupName = itemView.findViewById(R.id.tvGroupName);
            tvGroupStatus = itemView.findViewById(R.id.tvGroupStatus);
            tvGroupCompany = itemView.findViewById(R.id.tvGroupCompany);
            tvGroupDesc = itemView.findViewById(R.id.tvGroupDesc);
            tvGroupMembers = itemView.findViewById(R.id.tvGroupMembers);
            initClick(itemView, this);
            // The position is read at tap time and canApply is run again on the current item. A
            // row that was removed (NO_POSITION), moved, or changed status since binding therefore
            // does not fire the callback, and an item that getItem returns as null also fails
            // canApply.
            tvGroupStatus.setOnClickListener(v -> {
                int position = getLayoutPosition();
                if (onApplyClickListener != null && position != RecyclerView.NO_POSITION
                        && canApply(getItem(position))) {
                    onApplyClickListener.onApplyClick(position);
                }
            });
        }
    }
}

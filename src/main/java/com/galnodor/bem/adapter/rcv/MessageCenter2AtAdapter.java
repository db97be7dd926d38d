/*
 * Binds message rows for a RecyclerView and, while the page's edit bar is visible, lets rows be
 * ticked. Ticked ids go into the caller's TreeSet, which the adapter keeps by reference, so the
 * page reads the selection from that same set. Binding only reads the set, and the checkbox click
 * listener is the one path that writes it. After each write the listener redraws the bar's delete
 * label and select-all box against the inherited mList.
 */
package com.galnodor.bem.adapter.rcv;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.solvedor.base.BaseRcvAdapter;
import com.galnodor.bem.R;
import com.galnodor.bem.entity.MsgEntity;

import java.util.List;
import java.util.TreeSet;

/**
 * 消息中心列表
 * <p>
 * 编辑状态由页面底部的编辑栏 ll 决定：ll 显示时每行显示勾选框，勾选结果直接写进页面传入的 treeSet（消息 id），
 * 同时刷新编辑栏里的“删除(n)”按钮和“全选”框。未读消息（isReaded 为 "N"）标题前显示红点、标题加粗。
 * 条目点击 / 长按由页面通过 setOnItemClickListener / setOnItemLongClickListener 设置。
 */
public class MessageCenter2AtAdapter extends BaseRcvAdapter<MsgEntity.DatasetBean, MessageCenter2AtAdapter.ViewHolder> {

    private Activity mActivity;
    /**
     * Its visibility is the edit-mode switch; when it is null, rows never show checkboxes and the
     * bar is never updated.
     */
    private LinearLayout ll;
    private TreeSet<String> treeSet;

    public MessageCenter2AtAdapter(Activity activity, LinearLayout ll, TreeSet<String> treeSet) {
        this.mActivity = activity;
        this.ll = ll;
        this.treeSet = treeSet;
    }

    /**
     * This is read at bind time, so after showing or hiding ll the page must rebind the rows
     * before their checkboxes appear or vanish.
     */
    private boolean isEditing() {
        return ll != null && ll.getVisibility() == View.VISIBLE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_message_center, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MsgEntity.DatasetBean item = getItem(position);
        if (item == null) return;

        holder.tvMsgTitle.setText(item.getMsgTitle() == null ? "" : item.getMsgTitle());
        holder.tvMsgTime.setText(item.getSendTime() == null ? "" : item.getSendTime());
        String content = item.getMsgContent();
        // Content is HTML; it is flattened to plain text and trimmed, so "<p>Hi</p>" shows as "Hi"
        // without the paragraph's trailing newlines.
        holder.tvMsgContent.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content).toString().trim());

        // Only the exact value "N" counts as unread; null or any other value shows as read.
        boolean unread = "N".equals(item.getIsReaded());
        holder.vUnread.setVisibility(unread ? View.VISIBLE : View.GONE);
        // Both branches set the style because holders are recycled and would otherwise keep a
        // previous row's bold title.
        holder.tvMsgTitle.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);

        if (isEditing()) {
            holder.cbMsg.setVisibility(View.VISIBLE);
            // setChecked here does not reach the OnClickListener below, so binding never writes to
            // treeSet; a row with a null id shows unticked.
            holder.cbMsg.setChecked(item.getMsgId() != null && treeSet.contains(item.getMsgId()));
        } else {
            holder.cbMsg.setVisibility(View.GONE);
            holder.cbMsg.setChecked(false);
        }
    }

    private void onItemChecked(int position, boolean checked) {
        MsgEntity.DatasetBean item = getItem(position);
        // A row without an id cannot be selected, which also keeps isAllSelected false while any
        // such row is in the list.
        if (item == null || TextUtils.isEmpty(item.getMsgId())) return;
        if (checked) {
            treeSet.add(item.getMsgId());
        } else {
            treeSet.remove(item.getMsgId());
        }
        updateEditBar();
    }

    private void updateEditBar() {
        if (ll == null) return;
        TextView tvDelect = ll.findViewById(R.id.tvDelect);
        if (tvDelect != null) {
            // The count is the set's size, including any id the page put there itself; three ids
            // give "删除(3)".
            if (treeSet.size() == 0) {
                tvDelect.setText("删除");
                tvDelect.setBackgroundResource(R.color.colorText66);
            } else {
                tvDelect.setBackgroundResource(R.drawable.selector_rect_red);
                tvDelect.setText("删除(" + treeSet.size() + ")");
            }
        }
        View cb = ll.findViewById(R.id.cb);
        if (cb instanceof CompoundButton) {
            ((CompoundButton) cb).setChecked(isAllSelected(mList));
        }
    }

    private boolean isAllSelected(List<MsgEntity.DatasetBean> list) {
        // An empty list never counts as all selected. With ids a, b, c and the set {a, c}, b is
        // missing, so the result is false.
        if (list.isEmpty()) return false;
        for (MsgEntity.DatasetBean bean : list) {
            if (bean.getMsgId() == null || !treeSet.contains(bean.getMsgId())) {
                return false;
            }
        }
        return true;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatCheckBox cbMsg;
        View vUnread;
        TextView tvMsgTitle;
        TextView tvMsgTime;
        TextView tvMsgContent;

        public ViewHolder(View itemView) {
            super(itemView);
            cbMsg = itemView.findViewById(R.id.cbMsg);
            vUnread = itemView.findViewById(R.id.vUnread);
            tvMsgTitle = itemView.findViewById(R.id.tvMsgTitle);
            tvMsgTime = itemView.findViewById(R.id.tvMsgTime);
            tvMsgContent = itemView.findViewById(R.id.tvMsgContent);
            initClick(itemView, this);
            // The click arrives after the box has toggled, so isChecked is the new state. The
            // position is read at click time, and NO_POSITION, which occurs while the row is being
            // removed or laid out, is ignored.
            cbMsg.setOnClickListener(v -> {
                int position = getLayoutPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemChecked(position, cbMsg.isChecked());
                }
            });
        }
    }
}

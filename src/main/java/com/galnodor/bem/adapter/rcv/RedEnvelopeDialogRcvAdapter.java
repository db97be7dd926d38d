/*
 * Lists red-envelope items in a RecyclerView and opens a web page for one when its participate
 * button is tapped. The ViewHolder binds each inflated row through data binding, and
 * onBindViewHolder fills the texts for a position. The click handler reads the item again at click
 * time and passes its fields to RedEnvelopeWebActivity.start with mActivity.
 */
package com.galnodor.bem.adapter.rcv;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solvedor.base.BaseRcvAdapter;
import com.solvedor.config.UserSpf;
import com.solvedor.util.StringUtil;
import com.galnodor.bem.R;
import com.galnodor.bem.databinding.DialogRedEnvelopeItemBinding;
import com.galnodor.bem.view.webview.RedEnvelopeWebActivity;
import com.galnodor.dugui.entity.RedPacketEntity;

public class RedEnvelopeDialogRcvAdapter extends BaseRcvAdapter<RedPacketEntity.ItemsBean, RedEnvelopeDialogRcvAdapter.ViewHolder> {

    private Activity mActivity;

    public RedEnvelopeDialogRcvAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_red_envelope_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null item leaves the holder as it was last bound, so a recycled row keeps its old
        // texts.
        if (getItem(position) == null) return;

        RedPacketEntity.ItemsBean item = getItem(position);
        holder.bd.tvRedEnvelopeName.setText(item.getRedEnvelopeName());

        // A blank end time shows only the prefix; otherwise only the part before the first space
        // is shown, so "A B" becomes "A".
        String endTime = item.getEndTime();
        if (StringUtil.isBlank(endTime)) {
            holder.bd.tvEndTime.setText("活动期至 ");
        } else {
            holder.bd.tvEndTime.setText("活动期至 " + StringUtil.splitString(endTime, " ")[0]);
        }

        holder.bd.tvRemnant.setText("剩余红包数量 " + item.getRemnant() + "个");
        holder.bd.tvEachAmount.setText(item.getEachAmount());

        // Both branches set text and background, so a recycled row never keeps the other state.
        if (item.isParticipated()) {
            holder.bd.tvParticipated.setText("已参与");
            holder.bd.tvParticipated.setBackgroundResource(R.drawable.shap_round_rect_yellow2);
        } else {
            holder.bd.tvParticipated.setText("马上参与");
            holder.bd.tvParticipated.setBackgroundResource(R.drawable.shap_round_rect_blue2);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        DialogRedEnvelopeItemBinding bd;

        public ViewHolder(View itemView) {
            super(itemView);
            // Goes through DataBinderMapperImpl, which requires the root tag
            // "layout/dialog_red_envelope_item_0".
            bd = DataBindingUtil.bind(itemView);
            initClick(itemView, this);

            // The item is fetched by getLayoutPosition when clicked, not captured at bind. The URL
            // gets "?" plus the stored member phone, and the share URL is null unless the item's
            // share flag is set.
            bd.tvParticipated.setOnClickListener(view -> {
                RedPacketEntity.ItemsBean item = getItem(getLayoutPosition());
                String mbrPhone = UserSpf.getMbrPhone();

                RedEnvelopeWebActivity.start(mActivity,
                        item.getRedEnvelopeId(),
                        item.getRedEnvelopeName(),
                        item.getRedEnvelopeURL() + "?" + mbrPhone,
                        item.isWeChatShare() ? item.getWeChatShareURL() : null,
                        item.getWeChatShareTitle(),
                        item.getWeChatSharePic());
            });
        }
    }

}

/*
 * Binds export order records to list rows and routes each row's buttons to the owning fragment or
 * to other screens. onBindViewHolder fills the text fields, turns the node counters into a
 * step-progress index, picks one of two colour and icon themes by bill mode, and then greys out
 * actions when the adapter's operationStatus is not 1. The ViewHolder constructor runs once per
 * row view: it fixes the visibility that depends only on operationStatus and attaches every click
 * listener. Each listener looks up its record at click time through getLayoutPosition, so a
 * recycled view always acts on the record it currently shows. The host activity and fragment, plus
 * the fixed operationStatus, are the state all members share.
 */
package com.galnodor.dugui.adapter.rcv;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvedor.base.BaseActivity;
import com.solvedor.base.BaseRcvAdapter;
import com.solvedor.config.ServerConfig;
import com.solvedor.config.UserSpf;
import com.solvedor.util.GlideUtil;
import com.solvedor.util.MapUtil;
import com.solvedor.util.StringUtil;
import com.solvedor.util.TextUtil;
import com.solvedor.util.Toasts;
import com.solvedor.widget.stepsview.StepsView;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.TranzOperationListEntity;
import com.galnodor.dugui.model.DriverModel;
import com.galnodor.dugui.view.activity.ExChatWebActivity;
import com.galnodor.dugui.view.activity.export.ArkFeedbackActivity;
import com.galnodor.dugui.view.activity.export.ExpensesListActivity;
import com.galnodor.dugui.view.activity.export.ExportRecordActivity;
import com.galnodor.dugui.view.activity.export.ExportOrderDetailActivity;
import com.galnodor.dugui.view.activity.survey.SendSurveyActivity;
import com.galnodor.dugui.view.activity.survey.SurveyResultActivity;
import com.galnodor.dugui.view.fragment.export.ExportRecordFragment;

/**
 * Row adapter for TranzOperationListEntity.DatasetBean items; the data list and getItem come from
 * BaseRcvAdapter.
 */
public class ExportRecordFrgmAdapter extends BaseRcvAdapter<TranzOperationListEntity.DatasetBean, ExportRecordFrgmAdapter.ViewHolder> {

    /**
     * Supplies resources for colours and drawables, the Glide context, and the context for every
     * launched activity and dialog.
     */
    BaseActivity mActivity;
    /**
     * Receives the cancel and additional-fee callbacks, which the adapter hands off instead of
     * handling itself.
     */
    ExportRecordFragment mFragment;
    /**
     * Fixed for the adapter's lifetime; the value 1 enables the in-progress layout and actions,
     * and any other value selects the read-only styling.
     */
    int operationStatus;

    /**
     * The fragment must belong to the given activity only insofar as both are used for the same
     * rows; operationStatus cannot be changed later, so a different mode needs a new adapter.
     */
    public ExportRecordFrgmAdapter(BaseActivity activity, ExportRecordFragment fragment, int operationStatus) {
        mActivity = activity;
        this.operationStatus = operationStatus;
        this.mFragment = fragment;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params from the XML are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_export_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TranzOperationListEntity.DatasetBean item = getItem(position);
        // A null record leaves the recycled row showing whatever it displayed last.
        if (item == null) return;
        GlideUtil.loadImage(mActivity, holder.ivLogo, ServerConfig.COMMON_EIR_PICTRUE + item.getCompanyLogo());
        TextUtil.setText(holder.tvCompanyNameCn, item.getCompCshortname());
        TextUtil.setText(holder.tvCompanyNameEn, item.getCompEshortname());
        TextUtil.setText(holder.tvCertificateNo, item.getCertificateNo());
        TextUtil.setText(holder.tvTradeConfirmDatetime, item.getTradeConfirmDatetime());
        TextUtil.setText(holder.tvTradeStatus, item.getTradeStatus());
        TextUtil.setText(holder.tvLoadingName, item.getLoadingName());
        TextUtil.setText(holder.tvPayDatetime, item.getPayDatetime());
        TextUtil.setText(holder.tvPrice, item.getFreightFeeStr());

        int totalNodes = item.getTotalNodes();
        int currNode = item.getCurrNode();
        TextUtil.setText(holder.tvNotifyMsg, item.getNotifyMsg());
        TextUtil.setText(holder.tvCurrStatus, item.getCurrStatus());

        // the steps view needs at least two nodes; the completed index is zero-based
        if (totalNodes <= 1) {
            totalNodes = 2;
        }
        if (currNode > totalNodes) {
            currNode = totalNodes;
        }
        // Converts the one-based node counter to the zero-based completed index after clamping.
        // Example: totalNodes 4 and currNode 5 clamps to 4 and gives index 3; currNode 1 and
        // currNode 0 both give index 0.
        currNode = currNode <= 0 ? 0 : (currNode-1);
        // Sized to the clamped node count so the steps view draws one step per node; the entries
        // are never filled here.
        String[] stepLabels = new String[totalNodes];
        // The survey link appears only for "交易成功" records: status 1 offers a new survey and status
        // 2 offers the result. Any other survey status leaves the view's visibility as it was from
        // the previous binding.
        if("交易成功".equals(item.getTradeStatus())){
            if(item.getSurveyStatus() == 0){
                holder.tvSurvey.setVisibility(View.GONE);
            }else if(item.getSurveyStatus() == 1){
                holder.tvSurvey.setVisibility(View.VISIBLE);
                holder.tvSurvey.setText("待评价");
            }else if(item.getSurveyStatus() == 2){
                holder.tvSurvey.setVisibility(View.VISIBLE);
                holder.tvSurvey.setText("查看评价");
            }
        }else{
            holder.tvSurvey.setVisibility(View.GONE);
        }
        // Order-status row: for in-progress records that are "交易达成" it is always shown; otherwise
        // it depends on the fee-list status code.
        if (operationStatus == 1 && "交易达成".equals(item.getTradeStatus())) {
            holder.llOrderStatus.setVisibility(View.VISIBLE);
        } else {
            // Only this branch clears the notify message's compound drawables, so the first branch
            // keeps whatever drawables the view already had.
            holder.tvNotifyMsg.setCompoundDrawables(null, null, null, null);
            String feelistStatusCode = item.getFeelistStatusCode();
            // A fee-list code of "0", "-1", null or empty shows the order-status row; any other
            // code hides it.
            if ("0".equals(feelistStatusCode) || "-1".equals(feelistStatusCode) || StringUtil.isEmpty(feelistStatusCode)) {
                holder.llOrderStatus.setVisibility(View.VISIBLE);
            } else {
                holder.llOrderStatus.setVisibility(View.GONE);
            }
        }

        // Bill mode "1" selects the colorPrimary theme and hides imageView6; every other value,
        // including null, selects the colorOrang theme and shows it. Both branches restyle all
        // four action buttons so a recycled row never keeps the other theme.
        if ("1".equals(item.getBillMode())) {
            holder.stepsView.setCompletedPosition(currNode)
                    .setLabels(stepLabels)
                    .setBarColorIndicator(mActivity.getResources().getColor(R.color.grey))
                    .setProgressColorIndicator(mActivity.getResources().getColor(R.color.colorPrimary))
                    .setLabelColorIndicator(mActivity.getResources().getColor(R.color.colorPrimary))
                    .drawView();
            holder.vType.setBackgroundResource(R.color.colorPrimary);
            holder.imageView6.setVisibility(View.GONE);
            holder.tvNavigation.setBackgroundResource(R.drawable.shap_round_rect_blue);
            setDrawableTop(holder.tvRecordFee, R.mipmap.lrfy);
            setDrawableTop(holder.tvArkFeedback, R.mipmap.zgfk);
            setDrawableTop(holder.tvCancel, R.mipmap.iccancel);
            setDrawableTop(holder.tvPhone, R.mipmap.kefu_lan);
            holder.tvRecordFee.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            holder.tvArkFeedback.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            holder.tvCancel.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            holder.tvPhone.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.stepsView.setCompletedPosition(currNode)
                    .setLabels(stepLabels)
                    .setBarColorIndicator(mActivity.getResources().getColor(R.color.grey))
                    .setProgressColorIndicator(mActivity.getResources().getColor(R.color.colorOrang))
                    .setLabelColorIndicator(mActivity.getResources().getColor(R.color.colorOrang))
                    .drawView();
            holder.vType.setBackgroundResource(R.color.colorOrang);
            holder.imageView6.setVisibility(View.VISIBLE);
            holder.tvNavigation.setBackgroundResource(R.drawable.shap_round_rect_orange);
            setDrawableTop(holder.tvRecordFee, R.mipmap.lufyc);
            setDrawableTop(holder.tvArkFeedback, R.mipmap.zhfkc);
            setDrawableTop(holder.tvCancel, R.mipmap.jyqxc);
            setDrawableTop(holder.tvPhone, R.mipmap.kuc);
            holder.tvRecordFee.setTextColor(mActivity.getResources().getColor(R.color.colorOrang));
            holder.tvArkFeedback.setTextColor(mActivity.getResources().getColor(R.color.colorOrang));
            holder.tvCancel.setTextColor(mActivity.getResources().getColor(R.color.colorOrang));
            holder.tvPhone.setTextColor(mActivity.getResources().getColor(R.color.colorOrang));
        }
        // Must run after the theme branch, or the theme would overwrite the grey styling. The
        // greyed buttons match the click guards below: cancel and feedback do nothing unless
        // operationStatus is 1, and record-fee does nothing for "交易失效" records.
        if (operationStatus != 1) {
            holder.tvArkFeedback.setTextColor(mActivity.getResources().getColor(R.color.colorText66));
            setDrawableTop(holder.tvArkFeedback, R.mipmap.zgfk2);
            holder.tvCancel.setTextColor(mActivity.getResources().getColor(R.color.colorText66));
            setDrawableTop(holder.tvCancel, R.mipmap.jyqx2);
            if ("交易失效".equals(item.getTradeStatus())) {
                holder.tvRecordFee.setTextColor(mActivity.getResources().getColor(R.color.colorText66));
                setDrawableTop(holder.tvRecordFee, R.mipmap.lrfy2);
            }
        }
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set to the
     * drawable's minimum size first; the left, right and bottom drawables are cleared.
     */
    private void setDrawableTop(TextView textView, int resId) {
        Drawable drawable = mActivity.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Inner (non-static) class so the listeners can reach getItem, operationStatus, mActivity and
     * mFragment of the enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_company_name_cn)
        TextView tvCompanyNameCn;
        @BindView(R.id.tv_company_name_en)
        TextView tvCompanyNameEn;
        @BindView(R.id.tv_certificate_no)
        TextView tvCertificateNo;
        @BindView(R.id.tv_curr_status)
        TextView tvCurrStatus;
        @BindView(R.id.tv_trade_confirm_datetime)
        TextView tvTradeConfirmDatetime;
        @BindView(R.id.tv_trade_status)
        TextView tvTradeStatus;
        @BindView(R.id.tv_loading_name)
        TextView tvLoadingName;
        @BindView(R.id.tv_pay_datetime)
        TextView tvPayDatetime;
        @BindView(R.id.ll_payDatetime)
        LinearLayout llPayDatetime;
        @BindView(R.id.tv_rice)
        TextView tvPrice;
        @BindView(R.id.ll_pickValidTime)
        LinearLayout llPickValidTime;
        @BindView(R.id.ll_returnValidTime)
        LinearLayout llReturnValidTime;
        @BindView(R.id.steps_view)
        StepsView stepsView;
        @BindView(R.id.ll_order_status)
        View llOrderStatus;
        @BindView(R.id.ll_order_status1)
        View llOrderStatus1;
        @BindView(R.id.imageView6)
        View imageView6;
        @BindView(R.id.tv_recordFee)
        TextView tvRecordFee;
        @BindView(R.id.tv_arkFeedback)
        TextView tvArkFeedback;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.ll_cancel)
        View llCancel;
        @BindView(R.id.tv_navigation)
        TextView tvNavigation;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.vType)
        View vType;
        @BindView(R.id.ll_item)
        View llItem;
        @BindView(R.id.tv_notify_msg)
        TextView tvNotifyMsg;
        @BindView(R.id.tv_survey)
        TextView tvSurvey;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before any field below is used, since it fills the @BindView fields from
            // itemView.
            ButterKnife.bind(this, itemView);
            initClick(itemView, this);
            // Styling that depends only on operationStatus is set once here, because it cannot
            // change between bindings of the same adapter; onBindViewHolder repeats the feedback
            // and cancel styling because the bill-mode theme overwrites it.
            if (operationStatus == 1) {
                llOrderStatus1.setVisibility(View.VISIBLE);
                stepsView.setVisibility(View.VISIBLE);
                llPayDatetime.setVisibility(View.GONE);
                tvArkFeedback.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                setDrawableTop(tvArkFeedback, R.mipmap.zgfk);
                tvCancel.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                setDrawableTop(tvCancel, R.mipmap.iccancel);
            } else {
                llOrderStatus1.setVisibility(View.GONE);
                stepsView.setVisibility(View.GONE);
                llPayDatetime.setVisibility(View.VISIBLE);
                tvArkFeedback.setTextColor(mActivity.getResources().getColor(R.color.colorText66));
                setDrawableTop(tvArkFeedback, R.mipmap.zgfk2);
                tvCancel.setTextColor(mActivity.getResources().getColor(R.color.colorText66));
                setDrawableTop(tvCancel, R.mipmap.jyqx2);
            }
            // Cancelling is delegated to the fragment and only for in-progress "交易达成" records; in
            // every other case the tap is ignored.
            tvCancel.setOnClickListener(v -> {
                TranzOperationListEntity.DatasetBean item = getItem(getLayoutPosition());
                if (operationStatus == 1 && "交易达成".equals(item.getTradeStatus())) {
                    mFragment.applyCancelExBill(item);
                }
            });
            // Fee details are fetched through the fragment unless the adapter is read-only and the
            // record is "交易失效". Example: operationStatus 2 with "交易成功" still opens the details.
            tvRecordFee.setOnClickListener(v -> {
                TranzOperationListEntity.DatasetBean item = getItem(getLayoutPosition());
                if (operationStatus == 1 || !"交易失效".equals(item.getTradeStatus())) {
                    mFragment.getAdditionalFeeDetails(item);
                }
            });
            // Same guard as cancel; the whole record is passed to the feedback screen as the
            // "item" extra.
            tvArkFeedback.setOnClickListener(v -> {
                TranzOperationListEntity.DatasetBean item = getItem(getLayoutPosition());
                if (operationStatus == 1 && "交易达成".equals(item.getTradeStatus())) {
                    Intent intent = new Intent(mActivity, ArkFeedbackActivity.class);
                    intent.putExtra("item", item);
                    mActivity.startActivity(intent);
                }
            });
            // The record's redirect code picks the target: "FEEDBACK_CONTA" opens the feedback
            // screen, "RESUBMIT_FEE" and "DECLARE_FEE" open the expenses list for the trade id,
            // and any other code does nothing.
            llOrderStatus.setOnClickListener(v -> {
                TranzOperationListEntity.DatasetBean item = getItem(getLayoutPosition());
                if (operationStatus == 1 && "交易达成".equals(item.getTradeStatus())) {
                    String redirect = item.getRedirect();
                    String tradeId = item.getTradeId();
                    if ("FEEDBACK_CONTA".equals(redirect)) {
                        Intent intent = new Intent(mActivity, ArkFeedbackActivity.class);
                        intent.putExtra("item", item);
                        mActivity.startActivity(intent);
                    } else if ("RESUBMIT_FEE".equals(redirect) || "DECLARE_FEE".equals(redirect)) {
                        Intent intent = new Intent(mActivity, ExpensesListActivity.class);
                        intent.putExtra("tradeId", tradeId);
                        mActivity.startActivity(intent);
                    }
                }
            });
            // Started through the activity's startActivityForResult, so the REQUEST_DETAIL result
            // reaches the activity's onActivityResult and not the fragment's.
            llItem.setOnClickListener(v -> {
                TranzOperationListEntity.DatasetBean item = getItem(getLayoutPosition());
                Intent intent = new Intent(mActivity, ExportOrderDetailActivity.class);
                intent.putExtra("DatasetBean", item);
                intent.putExtra("operationStatus", operationStatus);
                intent.putExtra("tradeId", item.getTradeId());
                mActivity.startActivityForResult(intent, ExportRecordActivity.REQUEST_DETAIL);
            });
            tvPhone.setOnClickListener(v -> {
                TranzOperationListEntity.DatasetBean item = getItem(getLayoutPosition());
                final String dispatcherPhone = item.getDispatcherPhone();
                String[] strings;
                // The online-chat entry is added only when the global customer-service flag is 1
                // and the record is "交易达成" or "交易成功"; otherwise the dialog has a single phone
                // entry, so position 1 can never be chosen.
                if (1 == DriverModel.mCustomerServiceStatus) {
                    if ("交易达成".equals(item.getTradeStatus())
                            || "交易成功".equals(item.getTradeStatus())) {
                        strings = new String[]{"电话：" + dispatcherPhone, "在线沟通"};
                    } else {
                        strings = new String[]{"电话：" + dispatcherPhone};
                    }
                } else {
                    strings = new String[]{"电话：" + dispatcherPhone};
                }
                new MaterialDialog.Builder(mActivity)
                        .items(strings)
                        .itemsCallback((dialog, view, position, text) -> {
                            if (position == 0) {
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call, so no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dispatcherPhone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mActivity.startActivity(intent);
                            } else if (position == 1) {
                                String callbackUrl = ServerConfig.DUGUI_SERVER_URL + "customerService/callbackEx&syscode=ex&token=YOUR_TOKEN";
                                String shelfId = item.getShelfId();
                                String phone = UserSpf.getMbrPhone();
                                String certificateNo = item.getCertificateNo();
                                // The chat URL is plain string concatenation of the fixed callback
                                // URL, the shelf id, the member phone from UserSpf and the
                                // certificate number, with nothing encoded.
                                String url = ServerConfig.PHY_IM_URL + "#?callbackurl=" + callbackUrl + "&orderno=" + shelfId + "&username=" + phone + "&certificateno=" + certificateNo;
                                Intent intent = new Intent(mActivity, ExChatWebActivity.class);
                                intent.putExtra("title", "在线沟通");
                                intent.putExtra("httpUrl", url);
                                mActivity.startActivity(intent);
                            }
                        })
                        .negativeText("取消")
                        .show();
            });
            tvNavigation.setOnClickListener(v -> {
                TranzOperationListEntity.DatasetBean item = getItem(getLayoutPosition());
                double loadingLongitude = item.getLoadingLongitude();
                double loadingLatitude = item.getLoadingLatitude();
                String address = item.getLoadingCargoDetailAddress();
                // Both the ASCII and the full-width colon forms of the "地址" prefix are removed so
                // only the address itself goes to the map app.
                if (StringUtil.isNotEmpty(address)) {
                    address = address.replace("地址:", "");
                    address = address.replace("地址：", "");
                }
                final String navAddress = address;
                String mapType = item.getMapType();

                // Installation is checked once when the dialog is built, so a map app installed
                // while the dialog is open still counts as missing.
                boolean baiduMapInstalled = MapUtil.isBaiduMapInstalled();
                boolean gdMapInstalled = MapUtil.isGdMapInstalled();
                String baiduOption = "百度地图" + (baiduMapInstalled ? "(已安装)" : "(未安装)");
                String gaodeOption = "高德地图" + (!gdMapInstalled ? "(未安装)" : "(已安装)");//高德地图(已安装)
                boolean isGD = "1".equals(mapType);
                // The package comes from the record's map type ("1" picks the Gaode package,
                // anything else Baidu) and is passed to both navigation calls, whichever map the
                // user taps.
                String packName = isGD ? MapUtil.PN_GAODE_MAP : MapUtil.PN_BAIDU_MAP;
                new MaterialDialog.Builder(mActivity)
                        .items(gaodeOption, baiduOption)
                        .itemsCallback((dialog, view, position, text) -> {
                    // Item positions follow the order given to items(): position 0 is Gaode and
                    // position 1 is Baidu. A missing app shows a toast and returns without
                    // navigating.
                    if (position == 0) {
                        if (!gdMapInstalled) {
                            Toasts.showInfoLong(mActivity, "您还未安装高德地图，请安装后重试");
                            return;
                        }
                        MapUtil.openGaoDeNavi(mActivity, 0, 0, null, loadingLatitude, loadingLongitude, navAddress, packName);
                    } else if (position == 1) {
                        if (!baiduMapInstalled) {
                            Toasts.showInfoLong(mActivity, "您还未安装百度地图，请安装后重试");
                            return;
                        }
                        MapUtil.openBaiDuNavi(mActivity, 0, 0, null, loadingLatitude, loadingLongitude, navAddress, packName);
                    }
                }).negativeText("取消").show();
            });

            // Survey status 1 opens the survey form and status 2 opens its result, both keyed by
            // shelf number and survey sequence; other values do nothing, matching the cases where
            // the link is hidden.
            tvSurvey.setOnClickListener(v->{
                TranzOperationListEntity.DatasetBean item = getItem(getLayoutPosition());
                if(item.getSurveyStatus() == 1){
                    SendSurveyActivity.start(mActivity,item.getShelfNo(),item.getSurveySeq());
                }else if(item.getSurveyStatus() == 2){
                    SurveyResultActivity.start(mActivity,item.getShelfNo(),item.getSurveySeq());
                }
            });
        }
    }
}

/*
 * Runs a two-page bottom dialog for cancelling an appointment. The first page, titled "取消预约", has
 * a checkbox. Confirming with it unchecked closes the dialog and reports a null reason. Confirming
 * with it checked switches to the reason page, which lists ArkCommonModel.tradeCancelReasonEntity;
 * there a reason must be picked before confirming, and that reason is handed to the callback. The
 * current page is identified by the title text, which nextPage and backPage set. The adapter and
 * the click listener share selectReason. show() must run before any page switch, because it binds
 * the views the other methods use.
 */
package com.galnodor.dugui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvedor.base.BaseRcvAdapter;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.TradeCancelReasonEntity;
import com.galnodor.dugui.model.ArkCommonModel;

/**
 * 取消预约AT
 */
public class CancelAppointmentAtDialog {

    private TextView tvBack;
    private View vClose;
    private CheckBox checkBox;
    private TextView tvTitle;
    private TextView tvContent;
    private Button btnConfirm;
    private RelativeLayout inflate;
    private Activity mActivity;
    private Dialog dialog;
    private RecyclerView rcv;
    private View ll;
    private RbAdapter rbAdapter; //下拉列表 选择取消原因
    /**
     * Optional hint for the checkbox; it is applied only when non-empty, otherwise the layout's
     * hint stays.
     */
    private String checkHint;
    private String contentTitle;
    /**
     * When true, show() opens directly on the reason page with the back button hidden, so there is
     * no way back to the first page.
     */
    private boolean tradeCancelOnly;

    /**
     * Leaves checkHint and contentTitle null, so the texts from the layout are kept.
     */
    public CancelAppointmentAtDialog(Activity mActivity) {
        this(mActivity,false);
    }

    /**
     * This constructor leaves tradeCancelOnly false, so the dialog opens on the first page.
     */
    public CancelAppointmentAtDialog(final Activity mActivity, final String contentTitle, final String checkHint) {
        this.mActivity = mActivity;
        this.contentTitle=contentTitle;
        this.checkHint=checkHint;
    }

    public CancelAppointmentAtDialog(Activity mActivity,final boolean tradeCancelOnly) {
        this.mActivity = mActivity;
        this.tradeCancelOnly=tradeCancelOnly;
    }


    /**
     * Each call builds a new Dialog and rebinds every view field to it. selectReason is not reset
     * here and carries over from an earlier showing.
     */
    public void show() {
        dialog = new Dialog(mActivity, R.style.CustomDialogStyle);
        dialog.setContentView(R.layout.dialog_at_cancel_appointment); // 加载布局文件
        dialog.setCanceledOnTouchOutside(true); // 设置点击对话框外关闭对话框
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setWindowAnimations(android.R.style.Animation_InputMethod);

        inflate = dialog.findViewById(R.id.inflate);
        tvBack = inflate.findViewById(R.id.tvBack);
        vClose = inflate.findViewById(R.id.close_op);
        checkBox = inflate.findViewById(R.id.cb);
        ll = inflate.findViewById(R.id.ll);
        tvTitle = inflate.findViewById(R.id.tvTitle);
        tvContent = inflate.findViewById(R.id.tvContent);
        btnConfirm = inflate.findViewById(R.id.btnConfirm);
        rcv = inflate.findViewById(R.id.rcv);
        if(StringUtil.isNotEmpty(checkHint)){
            checkBox.setHint(checkHint);
        }
        if(StringUtil.isNotEmpty(contentTitle)){
            tvContent.setText(contentTitle);
        }

        myOnClickListener clickListener = new myOnClickListener(inflate);
        tvBack.setOnClickListener(clickListener);
        vClose.setOnClickListener(clickListener);
        btnConfirm.setOnClickListener(clickListener);

        // The list is filled before nextPage() so that a dialog opening on the reason page already
        // shows the entries.
        initReasonList();

        // nextPage() makes tvBack visible, so hiding it has to come after that call.
        if(tradeCancelOnly){
            nextPage();
            tvBack.setVisibility(View.INVISIBLE);
        }

        dialog.show();
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    /**
     * Stays null unless it is set; both confirm paths check for null before calling it.
     */
    private CancelCallback cancelCallback;

    /**
     * The title text also marks the page for onClick, so this string must match the one compared
     * there.
     */
    private void nextPage() {
        tvTitle.setText("配载交易取消原因");
        rcv.setVisibility(View.VISIBLE);
        tvBack.setVisibility(View.VISIBLE);
        ll.setVisibility(View.INVISIBLE);
    }

    /**
     * The refresh redraws the selection icons after the back button has cleared selectReason, so
     * no row still looks selected.
     */
    private void backPage() {
        //刷新原因列表，更改标题，原因列表隐藏，底部view显示
        if (rbAdapter != null) {
            rbAdapter.notifyDataSetChanged();
        }
        // Must match the title that onClick compares to recognise the first page.
        tvTitle.setText("取消预约");
        rcv.setVisibility(View.INVISIBLE);
        tvBack.setVisibility(View.INVISIBLE);
        ll.setVisibility(View.VISIBLE);
    }

    private void initReasonList() {
        // With no reasons, no adapter is attached. The reason page then shows nothing, and
        // confirming there keeps warning because nothing can be selected.
        if (ArkCommonModel.tradeCancelReasonEntity == null
                || ArkCommonModel.tradeCancelReasonEntity.getDataset().size() <= 0) {
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv.setLayoutManager(manager);
        rbAdapter = new RbAdapter();
        rcv.setAdapter(rbAdapter);
        rbAdapter.setItems(ArkCommonModel.tradeCancelReasonEntity.getDataset());
    }

    /**
     * A null value means nothing is picked. Only the back button clears it.
     */
    TradeCancelReasonEntity.DatasetBean selectReason; //选中的取消原因

    class RbAdapter extends BaseRcvAdapter<TradeCancelReasonEntity.DatasetBean,RbAdapter.ViewHolder> {
        public String target;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rb, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final TradeCancelReasonEntity.DatasetBean codeEntity = getItem(position);
            holder.tvItem.setText(codeEntity.getNameCn());
            // Rows are matched by code, so an item from a reloaded list with the same code is
            // still marked as selected.
            if (selectReason != null
                    &&  codeEntity.getCode().equals(selectReason.getCode())) {
                holder.ivSelect.setImageResource(R.mipmap.select_reveal);
            } else {
                holder.ivSelect.setImageResource(R.mipmap.select_reveal_none);
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tvItem)
            TextView tvItem;
            @BindView(R.id.ivSelect)
            ImageView ivSelect;

            public ViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                initClick(itemView, this);
                // Picking a row refreshes the whole list, which moves the mark from the old row to
                // the new one.
                setOnItemClickListener((view, position) -> {
                    selectReason = getItem(position);
                    notifyDataSetChanged();
                });
            }

        }
    }


    public class myOnClickListener implements View.OnClickListener {

        private View rootView;

        public myOnClickListener(View rootView) {
            this.rootView = rootView;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tvBack) {
                selectReason = null;
                backPage();
            } else if (id == R.id.btnConfirm) {
                // The branch is chosen from the current title, that is, from whichever page is
                // showing.
                if ("取消预约".equals(tvTitle.getText())) {
                    if (checkBox.isChecked()) {
                        nextPage();
                    } else {
                        // Unchecked box: the cancellation goes through without a reason.
                        dialog.cancel();
                        if (cancelCallback != null) {
                            cancelCallback.confirmCancel(null);//选了木有原因
                        }
                    }
                } else if ("配载交易取消原因".equals(tvTitle.getText())) {
                    // The dialog stays open until a reason is chosen.
                    if (selectReason == null) {
                        Toasts.showWarningShort(mActivity,"请选择取消交易原因");
                    } else {
                        dialog.cancel();
                        if (cancelCallback != null) {
                            cancelCallback.confirmCancel(selectReason);
                        }
                    }
                }
            } else if (id == R.id.close_op) {
                // Closing this way never calls the callback.
                dialog.cancel();
            }
        }
    }

    /**
     * 取消预约回调
     */
    public interface CancelCallback {
        void confirmCancel(TradeCancelReasonEntity.DatasetBean codeEntity);
    }
}

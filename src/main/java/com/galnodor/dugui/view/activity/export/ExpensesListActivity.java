/*
 * Lists the additional fees of one trade, with the list status and the total amount. A fee detail
 * passed in the intent is rendered directly. Otherwise loadFees requests it from DriverModel by
 * the "tradeId" extra. Both paths end in fees2View, which either fills one inflated row per fee or
 * falls back to showEmpty.
 */
package com.galnodor.dugui.view.activity.export;

import static com.uber.autodispose.AutoDispose.autoDisposable;
import static com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solvedor.base.BaseActivity;
import com.solvedor.util.NumberUtil;
import com.solvedor.util.StringUtil;
import com.solvedor.util.TextUtil;
import com.solvedor.util.Toasts;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.AdditionalFeeDetail;
import com.galnodor.dugui.model.DriverModel;

import java.io.Serializable;

/**
 * 费用清单：一笔交易("tradeId")的附加费用明细(getAdditionalFeeDetails)。
 * 调用者已经查到明细时可以用 {@link #EXTRA_FEE_DETAIL} 一起带入，本页直接显示；否则按 tradeId 查询。
 */
public class ExpensesListActivity extends BaseActivity {

    /**
     * Intent key for a Serializable AdditionalFeeDetail. When it is present, no request is made.
     */
    public static final String EXTRA_FEE_DETAIL = "feeDetail";

    @BindView(R.id.flStatus)
    FrameLayout flStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lBar)
    LinearLayout lBar;
    @BindView(R.id.tvExpStatus)
    TextView tvExpStatus;
    @BindView(R.id.tvExpTotal)
    TextView tvExpTotal;
    @BindView(R.id.tvExpEmpty)
    TextView tvExpEmpty;
    @BindView(R.id.llExpFees)
    LinearLayout llExpFees;

    private String tradeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expenses_list;
    }

    @Override
    protected void init() {
        initToolbar(lBar);
        setActionBarTitle(getString(R.string.export_expenses_title));
        // Read even when a detail is passed in, so getTradeId always returns the extra.
        tradeId = getIntent().getStringExtra("tradeId");

        Serializable serializable = getIntent().getSerializableExtra(EXTRA_FEE_DETAIL);
        if (serializable instanceof AdditionalFeeDetail) {
            fees2View((AdditionalFeeDetail) serializable);
        } else {
            loadFees();
        }
    }

    public String getTradeId() {
        return tradeId;
    }

    private void loadFees() {
        // Without a trade id no request is sent, and the empty text explains that the trade is
        // missing.
        if (StringUtil.isEmpty(tradeId)) {
            showEmpty(getString(R.string.export_expenses_no_trade));
            return;
        }
        // Errors are only printed, so a failed request leaves the screen as it was laid out.
        DriverModel.getInstance().getAdditionalFeeDetails(tradeId)
                .as(autoDisposable(from(this)))
                .subscribe(this::fees2View, Throwable::printStackTrace);
    }

    /**
     * A code of "0" is the only success. Any other code shows a toast and puts the same message in
     * the empty text, and the status and total are left as they were. Amounts are formatted with
     * NumberUtil.numFormat45 inside the export_money string. A null amount is passed on as null.
     */
    void fees2View(AdditionalFeeDetail detail) {
        // Cleared first so that a second call does not append to old rows.
        llExpFees.removeAllViews();
        if (!"0".equals(detail.getCode())) {
            String message = StringUtil.isEmpty(detail.getMessage()) ? getString(R.string.export_fee_fail) : detail.getMessage();
            Toasts.showErrorShort(this, message);
            showEmpty(message);
            return;
        }
        TextUtil.setText(tvExpStatus, detail.getFeelistStatus());
        TextUtil.setText(tvExpTotal, detail.getTotalAmount() == null ? null
                : getString(R.string.export_money, NumberUtil.numFormat45(detail.getTotalAmount())));
        if (detail.getDataset() == null || detail.getDataset().isEmpty()) {
            showEmpty(null);
            return;
        }
        // The empty text is hidden only once there is at least one fee row.
        tvExpEmpty.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (AdditionalFeeDetail.DatasetBean fee : detail.getDataset()) {
            View row = inflater.inflate(R.layout.item_expenses_fee, llExpFees, false);
            TextUtil.setText(row.findViewById(R.id.tvFeeName), fee.getFeeName());
            TextUtil.setText(row.findViewById(R.id.tvFeeAmount), fee.getFeeAmount() == null ? null
                    : getString(R.string.export_money, NumberUtil.numFormat45(fee.getFeeAmount())));
            TextUtil.setText(row.findViewById(R.id.tvFeeTime), fee.getCreateTime());
            TextUtil.setText(row.findViewById(R.id.tvFeeAuditStatus), fee.getAuditStatus());
            TextView tvRemark = row.findViewById(R.id.tvFeeRemark);
            // Each row is freshly inflated, so hiding an empty remark needs no reset for rows that
            // have one.
            if (StringUtil.isEmpty(fee.getRemark())) {
                tvRemark.setVisibility(View.GONE);
            } else {
                tvRemark.setText(fee.getRemark());
            }
            llExpFees.addView(row);
        }
    }

    /**
     * A null or empty message falls back to the generic empty text.
     */
    private void showEmpty(String message) {
        tvExpEmpty.setVisibility(View.VISIBLE);
        tvExpEmpty.setText(StringUtil.isEmpty(message) ? getString(R.string.export_expenses_empty) : message);
    }
}

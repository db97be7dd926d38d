/*
 * Shows one container trade's details, lets the driver write and submit a feedback remark when
 * allowed, and lists the trade's existing feedback. init reads the intent extras first, because
 * initView and loadFeedbackRecords both depend on bean and returnRpStatus. Submitting checks the
 * trade and the trimmed remark, disables the button, and sends through
 * DriverModel.saveContainerTranzFeedback. submit2View then either finishes with RESULT_OK or
 * re-enables the button and shows an error.
 */
package com.galnodor.dugui.view.activity;

import static com.uber.autodispose.AutoDispose.autoDisposable;
import static com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvedor.base.BaseActivity;
import com.solvedor.base.BaseBean;
import com.solvedor.config.UserSpf;
import com.solvedor.rx.RxApiSubscriber;
import com.solvedor.util.StringUtil;
import com.solvedor.util.TextUtil;
import com.solvedor.util.Toasts;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.TranzOperationListEntity;
import com.galnodor.dugui.model.DriverModel;
import com.galnodor.dugui.view.activity.export.ArkFeedbackActivity;

import java.io.Serializable;

/**
 * 渡柜业务反馈：web app 打开（AndroidInterface.jumpToDuguiFeedback），带入交易 "bean"
 * 和 "returnRpStatus"：0 可以填写并提交反馈（未反馈、或反馈被退回），1 只查看已经提交的反馈。
 * 两种情况都列出这笔交易已有的反馈记录。
 */
public class BusinessFeedback0Activity extends BaseActivity {

    /**
     * Only STATUS_EDIT is ever tested, so any returnRpStatus other than 0 behaves as view-only.
     */
    public static final int STATUS_EDIT = 0;
    public static final int STATUS_VIEW = 1;

    @BindView(R.id.flStatus)
    FrameLayout flStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lBar)
    LinearLayout lBar;
    @BindView(R.id.tvFbContaNo)
    TextView tvFbContaNo;
    @BindView(R.id.tvFbCertificateNo)
    TextView tvFbCertificateNo;
    @BindView(R.id.tvFbPickupAddress)
    TextView tvFbPickupAddress;
    @BindView(R.id.tvFbReturnAddress)
    TextView tvFbReturnAddress;
    @BindView(R.id.tvFbStatus)
    TextView tvFbStatus;
    @BindView(R.id.llFbEdit)
    LinearLayout llFbEdit;
    @BindView(R.id.etFbRemark)
    EditText etFbRemark;
    @BindView(R.id.tvFbCount)
    TextView tvFbCount;
    @BindView(R.id.btnFbSubmit)
    Button btnFbSubmit;
    @BindView(R.id.tvFbRecordsHint)
    TextView tvFbRecordsHint;
    @BindView(R.id.llFbRecords)
    LinearLayout llFbRecords;

    /**
     * Null when the bean extra is absent or is not a DatasetBean; each method that reads it checks
     * for null first.
     */
    private TranzOperationListEntity.DatasetBean bean;
    private int returnRpStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_feedback0;
    }

    @Override
    protected void init() {
        initToolbar4(lBar);
        Serializable serializable = getIntent().getSerializableExtra("bean");
        // The instanceof test leaves bean null for a missing or foreign extra instead of throwing
        // ClassCastException.
        if (serializable instanceof TranzOperationListEntity.DatasetBean) {
            bean = (TranzOperationListEntity.DatasetBean) serializable;
        }
        // Falls back to STATUS_EDIT when the extra is missing.
        returnRpStatus = getIntent().getIntExtra("returnRpStatus", STATUS_EDIT);

        etFbRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text with spaces included, while submit trims it; for example, "
                // ok " shows 5 here but sends "ok".
                tvFbCount.setText(getString(R.string.dugui_fb_count, s.length()));
            }
        });
        // Set once by hand because the watcher fires only when the text changes.
        tvFbCount.setText(getString(R.string.dugui_fb_count, 0));

        initView();
        loadFeedbackRecords();
    }

    private void initView() {
        if (bean != null) {
            TextUtil.setText(tvFbContaNo, bean.getContaNo());
            TextUtil.setText(tvFbCertificateNo, bean.getCertificateNo());
            TextUtil.setText(tvFbPickupAddress, bean.getPickupAddress());
            TextUtil.setText(tvFbReturnAddress, bean.getReturnAddress());
        } else {
            TextUtil.setText(tvFbContaNo, null);
            TextUtil.setText(tvFbCertificateNo, null);
            TextUtil.setText(tvFbPickupAddress, null);
            TextUtil.setText(tvFbReturnAddress, null);
        }
        // Editing needs both the edit mode and a bean; for example, status 0 with no bean shows
        // the to-do label but hides the editor and disables submit.
        boolean editable = returnRpStatus == STATUS_EDIT && bean != null;
        tvFbStatus.setText(returnRpStatus == STATUS_EDIT ? R.string.dugui_fb_status_todo : R.string.dugui_fb_status_done);
        llFbEdit.setVisibility(editable ? View.VISIBLE : View.GONE);
        btnFbSubmit.setEnabled(editable);
    }

    private void loadFeedbackRecords() {
        // Runs in both modes; with no bean it passes a null trade id and leaves the handling to
        // ArkFeedbackActivity.loadFeedback.
        ArkFeedbackActivity.loadFeedback(this, bean == null ? null : bean.getTradeId(), llFbRecords, tvFbRecordsHint);
    }

    @OnClick(R.id.btnFbSubmit)
    public void click(View view) {
        if (view.getId() == R.id.btnFbSubmit) {
            submitFeedback();
        }
    }

    private void submitFeedback() {
        // Checked again even when the button is enabled, because a bean with an empty tradeId
        // still passes initView.
        if (bean == null || StringUtil.isEmpty(bean.getTradeId())) {
            Toasts.showWarningShort(this, getString(R.string.dugui_fb_no_trade));
            return;
        }
        String remark = etFbRemark.getText().toString().trim();
        // A remark made only of whitespace is empty after trim and is rejected here.
        if (StringUtil.isEmpty(remark)) {
            Toasts.showWarningShort(this, getString(R.string.dugui_fb_empty_remark));
            return;
        }
        // Disabled before the request so repeat taps cannot send duplicates; only the failure
        // branch of submit2View turns it back on.
        btnFbSubmit.setEnabled(false);
        // autoDisposable(from(this)) ties the subscription to this activity's lifecycle, so the
        // subscription is disposed with the activity.
        DriverModel.getInstance().saveContainerTranzFeedback(bean.getTradeId(), UserSpf.getMbrId(), remark)
                .as(autoDisposable(from(this)))
                .subscribe(new RxApiSubscriber<BaseBean>(this, BaseBean.class, getString(R.string.dugui_fb_submitting), true) {
                    @Override
                    public void _onNext(BaseBean baseBean) {
                        submit2View(baseBean);
                    }
                });
    }

    void submit2View(BaseBean baseBean) {
        // Code "0" means success: the caller receives RESULT_OK and this page closes; any other
        // code keeps the page open for another try.
        if ("0".equals(baseBean.getCode())) {
            Toasts.showSuccessShort(this, getString(R.string.dugui_fb_success));
            setResult(RESULT_OK);
            finish();
        } else {
            btnFbSubmit.setEnabled(true);
            String message = baseBean.getMessage();
            // Falls back to the local failure text when the server message is empty.
            Toasts.showErrorShort(this, StringUtil.isEmpty(message) ? getString(R.string.dugui_fb_fail) : message);
        }
    }
}

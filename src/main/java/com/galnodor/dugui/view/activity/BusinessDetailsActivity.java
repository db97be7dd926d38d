/*
 * Shows a detail page for one record passed in through the launching Intent. init sets up the
 * toolbar on lBar, reads the Serializable extra DatasetBean and, only when it is a
 * TranzOperationListEntity.DatasetBean, stores it and calls initView. initView copies the bean's
 * pickup, return, driver, time, price, company, carrier, validity, container and supplement fields
 * into the bound views and loads the company logo. Views are injected by the generated binding
 * class, so each @BindView field must match a view id in activity_business_details.
 */
package com.galnodor.dugui.view.activity;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solvedor.base.BaseActivity;
import com.solvedor.config.ServerConfig;
import com.solvedor.util.GlideUtil;
import com.solvedor.util.NumberUtil;
import com.solvedor.util.TextUtil;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.TranzOperationListEntity;

import java.io.Serializable;

/**
 * 交易详情
 */
public class BusinessDetailsActivity extends BaseActivity {

    @BindView(R.id.flStatus)
    FrameLayout flStatus;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The view passed to initToolbar4 in init.
     */
    @BindView(R.id.lBar)
    LinearLayout lBar;

    @BindView(R.id.tvApUsername)
    TextView tvApUsername;

    @BindView(R.id.tvBillUpDatetime)
    TextView tvBillUpDatetime;

    @BindView(R.id.tvTradeConfirmDatetime)
    TextView tvTradeConfirmDatetime;

    @BindView(R.id.tvPayDatetime)
    TextView tvPayDatetime;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvTradeStatus)
    TextView tvTradeStatus;

    @BindView(R.id.llReturnValidTime)
    LinearLayout llReturnValidTime;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvCompanyNameCn)
    TextView tvCompanyNameCn;
    @BindView(R.id.tvCompanyNameEn)
    TextView tvCompanyNameEn;
    @BindView(R.id.tvCertificateNo)
    TextView tvCertificateNo;
    @BindView(R.id.tvBusinessType)
    TextView tvBusinessType;
    @BindView(R.id.tvOpCompName)
    TextView tvOpCompName;
    @BindView(R.id.tvCarCompName)
    TextView tvCarCompName;
    @BindView(R.id.tvPickValidTime)
    TextView tvPickValidTime;
    @BindView(R.id.tvReturnValidTime)
    TextView tvReturnValidTime;


    @BindView(R.id.tvContaNo)
    TextView tvContaNo;
    @BindView(R.id.tvContaTypesizeOwner)
    TextView tvContaTypesizeOwner;
    @BindView(R.id.tvContaStatus)
    TextView tvContaStatus;

    @BindView(R.id.tvFinalPickupName)
    TextView tvFinalPickupName;
    @BindView(R.id.tvPickupPhone)
    TextView tvPickupPhone;
    @BindView(R.id.tvPickupAddr)
    TextView tvPickupAddr;
    @BindView(R.id.tvPickupRemark)
    TextView tvPickupRemark;
    @BindView(R.id.tvFinalReturnName)
    TextView tvFinalReturnName;
    @BindView(R.id.tvReturnPhone)
    TextView tvReturnPhone;
    @BindView(R.id.tvReturnAddr)
    TextView tvReturnAddr;
    @BindView(R.id.tvReturnRemark)
    TextView tvReturnRemark;

    @BindView(R.id.tvFinalReturnNameTitle)
    TextView tvFinalReturnNameTitle;
    @BindView(R.id.tvBusinessStatus)
    TextView tvBusinessStatus;
    /**
     * The field name differs from its id tvemark; the binding class maps that id to this field, so
     * renaming either one must keep both in step.
     */
    @BindView(R.id.tvemark)
    TextView tvDispatchRemark;
    @BindView(R.id.tvVdContactPhone)
    TextView tvVdContactPhone;
    @BindView(R.id.tvVdDemandTime)
    TextView tvVdDemandTime;

    /**
     * Stays null when the Intent has no DatasetBean extra or has one of another type; initView is
     * then never called, so every view keeps its layout text.
     */
    private TranzOperationListEntity.DatasetBean bean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_details;
    }

    @Override
    protected void init() {
        initToolbar4(lBar);
        //查看运单详情数据传递
        Serializable datasetBean = getIntent().getSerializableExtra("DatasetBean");
        // The instanceof check also rejects null, so a missing extra does not throw.
        if (datasetBean instanceof TranzOperationListEntity.DatasetBean) {
            bean = (TranzOperationListEntity.DatasetBean) datasetBean;
            initView();
        }
    }

    private void initView() {
        //取货信息
        TextUtil.setText(tvFinalPickupName, bean.getPickupAddress());
        TextUtil.setText(tvPickupAddr, bean.getPickupDetailAddress());
        TextUtil.setText(tvPickupPhone, bean.getPickupTelephone());
        TextUtil.setText(tvPickupRemark, bean.getPickupAttention());
        //交柜信息
        TextUtil.setText(tvFinalReturnName, bean.getReturnAddress());
        TextUtil.setText(tvReturnAddr, bean.getReturnDetailAddress());
        TextUtil.setText(tvReturnPhone, bean.getReturnTelephone());
        TextUtil.setText(tvReturnRemark, bean.getReturnAttention());
        //司机信息
        if (TextUtils.isEmpty(bean.getApMobile())) {
            TextUtil.setText(tvApUsername, bean.getApUsername());
        } else {
            TextUtil.setText(tvApUsername, bean.getApUsername() + "/" + bean.getApMobile());
        }
        //查看下单时间
        TextUtil.setText(tvBusinessStatus, bean.getBusinessStatus());
        TextUtil.setText(tvBillUpDatetime, bean.getBillUpDatetime());
        TextUtil.setText(tvTradeConfirmDatetime, bean.getTradeConfirmDatetime());
        TextUtil.setText(tvPayDatetime, bean.getPayDatetime());
        //查看运费、收款状态
        TextUtil.setText(tvPrice, "¥ " + NumberUtil.numFormat45(bean.getPrice()));
        TextUtil.setText(tvTradeStatus, bean.getTradeStatus());
        //查看货主信息
        tvCompanyNameCn.setText(bean.getCompCshortname());
        TextUtil.setText(tvCompanyNameEn, bean.getCompEshortname());
        TextUtil.setText(tvCertificateNo, bean.getCertificateNo());

        // Read before any color change so the else branch can put the title back to the color it
        // had when initView began.
        int textColor = tvFinalReturnNameTitle.getCurrentTextColor();
        //补料柜高亮显示
        if ("9".equals(bean.getShelfType())) {
            //订单类型后追加：\补料柜
            TextUtil.setText(tvBusinessType, bean.getBusinessType() + "\\" + "补料柜");
            // For shelf type "9" the business type text, e.g. X, becomes X\补料柜, since the Java
            // literal "\\" is one backslash; it turns orange, and the return name and its title
            // turn warning red.
            tvBusinessType.setTextColor(getResources().getColor(R.color.colorOrange));
            tvFinalReturnNameTitle.setTextColor(getResources().getColor(R.color.colorWarningRed));
            tvFinalReturnName.setTextColor(getResources().getColor(R.color.colorWarningRed));
        } else {
            TextUtil.setText(tvBusinessType, bean.getBusinessType());
            // This branch sets all three colors explicitly rather than leaving whatever color they
            // already had.
            tvBusinessType.setTextColor(getResources().getColor(R.color.colorTextFF));
            tvFinalReturnNameTitle.setTextColor(textColor);
            tvFinalReturnName.setTextColor(getResources().getColor(R.color.colorTextFF));
        }
        //查看承运信息
        TextUtil.setText(tvOpCompName, bean.getOpCompName());
        TextUtil.setText(tvCarCompName, bean.getCarCompName());
        //查看有效期
        TextUtil.setText(tvPickValidTime, bean.getPickValidTime());
        TextUtil.setText(tvReturnValidTime, bean.getReturnValidTime());
        //查看柜型信息
        TextUtil.setText(tvContaNo, bean.getContaNo());
        TextUtil.setText(tvContaTypesizeOwner, bean.getContaTypesizeOwner());
        TextUtil.setText(tvContaStatus, bean.getContaStatusName());
        TextUtil.setText(tvDispatchRemark, bean.getDispatchRemark());
        //查看补料柜信息
        TextUtil.setText(tvVdContactPhone, bean.getVdContactPhone());
        TextUtil.setText(tvVdDemandTime, bean.getVdDemandTime());
        //查看logo图片
        GlideUtil.loadImage(this, ivLogo, ServerConfig.COMMON_EIR_PICTRUE + bean.getCompanyLogo());

    }

}

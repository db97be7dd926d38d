/*
 * Binds the export order detail screen. Forty-three views are looked up under one root and stored
 * in the activity's fields, and six views get debounced click handlers that forward to same-named
 * activity methods. Two of the clickable views (fee list status and entrust bill) are also
 * activity fields. The other four are held only here, as listener holders. unbind clears every
 * field, removes all six listeners and throws on a second call.
 */
package com.galnodor.dugui.view.activity.export;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnodor.dugui.R;

/**
 * ButterKnife binding for ExportOrderDetailActivity: fills its @BindView fields and wires its @OnClick methods.
 */
public class ExportOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the check against a second unbind.
   */
  private ExportOrderDetailActivity target;

  /**
   * These six references exist only so unbind can detach their listeners. Four of them point at
   * views the activity has no field for.
   */
  private View viewLlFeelistStatus;
  private View viewLlFeedback;
  private View viewLlDispatchBillUrl;
  private View viewTvEntrustBill;
  private View viewTvEirPic;
  private View viewTvTitleNavig;

  public ExportOrderDetailActivity_ViewBinding(ExportOrderDetailActivity target) {
    // With no root given, lookups search the window's decor view, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public ExportOrderDetailActivity_ViewBinding(final ExportOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type, and the
    // message names the field.
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvCompanyNameCn = Utils.findRequiredViewAsType(source, R.id.tvCompanyNameCn, "field 'tvCompanyNameCn'", TextView.class);
    target.tvCompanyNameEn = Utils.findRequiredViewAsType(source, R.id.tvCompanyNameEn, "field 'tvCompanyNameEn'", TextView.class);
    target.tvCertificateNo = Utils.findRequiredViewAsType(source, R.id.tvCertificateNo, "field 'tvCertificateNo'", TextView.class);
    target.tvCarCompName = Utils.findRequiredViewAsType(source, R.id.tvCarCompName, "field 'tvCarCompName'", TextView.class);
    target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tvBusinessType, "field 'tvBusinessType'", TextView.class);
    // Several ids differ from their field names: tv_usename feeds tvApUsername, tv_waighType feeds
    // tvWeightType, loading_addr feeds tvLoadingAddr, tv_emark feeds tvDispatchRemark,
    // tv_title_return_name feeds tvFinalReturnNameTitle and final_pickup_up_name feeds
    // tvFinalPickupName. Renaming a layout id means changing the R.id here, not the field.
    target.tvApUsername = Utils.findRequiredViewAsType(source, R.id.tv_usename, "field 'tvApUsername'", TextView.class);
    target.tvBillUpDatetime = Utils.findRequiredViewAsType(source, R.id.tv_billUpDatetime, "field 'tvBillUpDatetime'", TextView.class);
    target.tvTradeConfirmDatetime = Utils.findRequiredViewAsType(source, R.id.tv_tradeConfirmDatetime, "field 'tvTradeConfirmDatetime'", TextView.class);
    target.tvPayDatetime = Utils.findRequiredViewAsType(source, R.id.tv_payDatetime, "field 'tvPayDatetime'", TextView.class);
    target.tvActualFreightFee = Utils.findRequiredViewAsType(source, R.id.tv_actual_freight_fee, "field 'tvActualFreightFee'", TextView.class);
    target.tvTradeStatus = Utils.findRequiredViewAsType(source, R.id.tv_tradeStatus, "field 'tvTradeStatus'", TextView.class);
    target.tvFeelistStatus = Utils.findRequiredViewAsType(source, R.id.tv_feelistStatus, "field 'tvFeelistStatus'", TextView.class);
    // This screen's bar is looked up as l_bar, unlike lBar on the other export screens.
    target.lBar = Utils.findRequiredViewAsType(source, R.id.l_bar, "field 'lBar'", LinearLayout.class);
    target.tvPickValidTime = Utils.findRequiredViewAsType(source, R.id.tv_pickValidTime, "field 'tvPickValidTime'", TextView.class);
    target.tvContaNo = Utils.findRequiredViewAsType(source, R.id.tv_contaNo, "field 'tvContaNo'", TextView.class);
    target.tvWeightType = Utils.findRequiredViewAsType(source, R.id.tv_waighType, "field 'tvWeightType'", TextView.class);
    target.tvTwincontAllow = Utils.findRequiredViewAsType(source, R.id.tv_twincont_allow, "field 'tvTwincontAllow'", TextView.class);
    target.tvRequiredArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_requiredArriveTime, "field 'tvRequiredArriveTime'", TextView.class);
    // The LinearLayout row and the TextView inside it are bound separately, so the row and its
    // text can be handled on their own.
    target.llReturnValidTime = Utils.findRequiredViewAsType(source, R.id.ll_return_valid_time, "field 'llReturnValidTime'", LinearLayout.class);
    target.tvReturnValidTime = Utils.findRequiredViewAsType(source, R.id.tv_return_valid_time, "field 'tvReturnValidTime'", TextView.class);
    target.tvContaTypesizeOwner = Utils.findRequiredViewAsType(source, R.id.tv_contaTypesizeOwner, "field 'tvContaTypesizeOwner'", TextView.class);
    target.tvPickupAddr = Utils.findRequiredViewAsType(source, R.id.tv_pickup_addr, "field 'tvPickupAddr'", TextView.class);
    target.tvPickupPhone = Utils.findRequiredViewAsType(source, R.id.tv_pickupPhone, "field 'tvPickupPhone'", TextView.class);
    target.tvReturnAddr = Utils.findRequiredViewAsType(source, R.id.tv_returnAddr, "field 'tvReturnAddr'", TextView.class);
    target.tvReturnPhone = Utils.findRequiredViewAsType(source, R.id.tv_returnPhone, "field 'tvReturnPhone'", TextView.class);
    target.tvBusinessStatus = Utils.findRequiredViewAsType(source, R.id.tv_business_status, "field 'tvBusinessStatus'", TextView.class);
    target.tvDispatcherPhone = Utils.findRequiredViewAsType(source, R.id.tv_dispatcher_phone, "field 'tvDispatcherPhone'", TextView.class);
    target.tvLoadingAddr = Utils.findRequiredViewAsType(source, R.id.loading_addr, "field 'tvLoadingAddr'", TextView.class);
    target.tvLoadingAddrPhone = Utils.findRequiredViewAsType(source, R.id.tv_loading_addr_phone, "field 'tvLoadingAddrPhone'", TextView.class);
    target.tvDispatchRemark = Utils.findRequiredViewAsType(source, R.id.tv_emark, "field 'tvDispatchRemark'", TextView.class);
    target.tvPickupRemark = Utils.findRequiredViewAsType(source, R.id.tv_pickup_remark, "field 'tvPickupRemark'", TextView.class);
    target.tvReturnRemark = Utils.findRequiredViewAsType(source, R.id.tv_return_remark, "field 'tvReturnRemark'", TextView.class);
    target.tvFinalReturnNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_return_name, "field 'tvFinalReturnNameTitle'", TextView.class);
    target.tvCustomsMode = Utils.findRequiredViewAsType(source, R.id.tv_customs_mode, "field 'tvCustomsMode'", TextView.class);
    target.tvBillMode = Utils.findRequiredViewAsType(source, R.id.tv_bill_mode, "field 'tvBillMode'", TextView.class);
    target.tvReturnExamineStatus = Utils.findRequiredViewAsType(source, R.id.tv_return_examine_status, "field 'tvReturnExamineStatus'", TextView.class);
    target.tvFinalPickupName = Utils.findRequiredViewAsType(source, R.id.final_pickup_up_name, "field 'tvFinalPickupName'", TextView.class);
    target.tvFinalReturnName = Utils.findRequiredViewAsType(source, R.id.final_return_name, "field 'tvFinalReturnName'", TextView.class);
    // Found once as a plain View, then stored in the View-typed field and given the click handler,
    // so field and handler share one object.
    view = Utils.findRequiredView(source, R.id.ll_feelist_status, "field 'llFeelistStatus' and method 'llFeelistStatus'");
    target.llFeelistStatus = Utils.castView(view, R.id.ll_feelist_status, "field 'llFeelistStatus'", View.class);
    viewLlFeelistStatus = view;
    // Each handler forwards the tapped view to the activity. ButterKnife's debouncing drops
    // further taps until the main thread has run once after an accepted tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llFeelistStatus(p0);
      }
    });
    // Only a method is bound for this id, so the activity gets no field. If the id is missing, the
    // error names only the method.
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'llFeedback'");
    viewLlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llFeedback(p0);
      }
    });
    // Handled like the feedback row: a click target only, kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_dispatchBillUrl, "method 'llDispatchBillUrl'");
    viewLlDispatchBillUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llDispatchBillUrl(p0);
      }
    });
    // Like the fee list row, this view is both a field and a click target, found once and cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_entrust_bill, "field 'tvEntrustBill' and method 'tvEntrustBill'");
    target.tvEntrustBill = Utils.castView(view, R.id.tv_entrust_bill, "field 'tvEntrustBill'", TextView.class);
    viewTvEntrustBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvEntrustBill(p0);
      }
    });
    // A click-only view; the activity reaches it only through its handler.
    view = Utils.findRequiredView(source, R.id.tv_eir_pic, "method 'tvEirPic'");
    viewTvEirPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvEirPic(p0);
      }
    });
    // The navigation handler takes no view argument, so the tapped view is not passed on.
    view = Utils.findRequiredView(source, R.id.tv_title_navig, "method 'tvNavigation'");
    viewTvTitleNavig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNavigation();
      }
    });
  }

  @Override
  public void unbind() {
    ExportOrderDetailActivity target = this.target;
    // The target field doubles as the bound flag, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flStatus = null;
    target.toolbar = null;
    target.ivLogo = null;
    target.tvCompanyNameCn = null;
    target.tvCompanyNameEn = null;
    target.tvCertificateNo = null;
    target.tvCarCompName = null;
    target.tvBusinessType = null;
    // llFeelistStatus is cleared with the other fields even though it was bound later with its
    // listener. Clearing order has no effect.
    target.llFeelistStatus = null;
    target.tvApUsername = null;
    target.tvBillUpDatetime = null;
    target.tvTradeConfirmDatetime = null;
    target.tvPayDatetime = null;
    target.tvActualFreightFee = null;
    target.tvTradeStatus = null;
    target.tvFeelistStatus = null;
    target.lBar = null;
    target.tvPickValidTime = null;
    target.tvContaNo = null;
    target.tvWeightType = null;
    target.tvTwincontAllow = null;
    target.tvRequiredArriveTime = null;
    target.llReturnValidTime = null;
    target.tvReturnValidTime = null;
    target.tvContaTypesizeOwner = null;
    target.tvPickupAddr = null;
    target.tvPickupPhone = null;
    target.tvReturnAddr = null;
    target.tvReturnPhone = null;
    target.tvBusinessStatus = null;
    target.tvDispatcherPhone = null;
    target.tvLoadingAddr = null;
    target.tvLoadingAddrPhone = null;
    target.tvDispatchRemark = null;
    target.tvPickupRemark = null;
    target.tvReturnRemark = null;
    target.tvFinalReturnNameTitle = null;
    target.tvCustomsMode = null;
    target.tvBillMode = null;
    target.tvReturnExamineStatus = null;
    target.tvFinalPickupName = null;
    target.tvFinalReturnName = null;
    // tvEntrustBill is the last field cleared. The four click-only views have no field to clear.
    target.tvEntrustBill = null;

    // The listeners capture the activity, so each is removed before its reference is dropped,
    // leaving no view holding the activity.
    viewLlFeelistStatus.setOnClickListener(null);
    viewLlFeelistStatus = null;
    viewLlFeedback.setOnClickListener(null);
    viewLlFeedback = null;
    viewLlDispatchBillUrl.setOnClickListener(null);
    viewLlDispatchBillUrl = null;
    viewTvEntrustBill.setOnClickListener(null);
    viewTvEntrustBill = null;
    viewTvEirPic.setOnClickListener(null);
    viewTvEirPic = null;
    viewTvTitleNavig.setOnClickListener(null);
    viewTvTitleNavig = null;
  }
}

/*
 * Looks up each view of one export-record row in the row's view tree and stores it in the matching
 * field of ExportRecordFrgmAdapter.ViewHolder, then clears those fields again on unbind. The
 * constructor must run with the row's inflated view as source. Every lookup is required, so the
 * first missing id or wrong view type stops the binding with an exception that names the field.
 * unbind may be called once only; the target reference doubles as the flag saying whether the
 * bindings are still live.
 */
package com.galnodor.dugui.adapter.rcv;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnodor.dugui.R;
import com.solvedor.widget.stepsview.StepsView;

/**
 * ButterKnife binding for ExportRecordFrgmAdapter.ViewHolder: fills its @BindView fields.
 */
public class ExportRecordFrgmAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; non-null from construction until unbind, which sets it to null so
   * that a second unbind can be detected.
   */
  private ExportRecordFrgmAdapter.ViewHolder target;

  /**
   * Each findRequiredViewAsType call searches source for the id and casts the view to the given
   * class. It throws IllegalStateException with the quoted field description if the view is absent
   * or of another type, so a layout change that drops or retypes one of these ids fails here at
   * bind time rather than later as a null or cast error.
   */
  public ExportRecordFrgmAdapter$ViewHolder_ViewBinding(ExportRecordFrgmAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCompanyNameCn = Utils.findRequiredViewAsType(source, R.id.tv_company_name_cn, "field 'tvCompanyNameCn'", TextView.class);
    target.tvCompanyNameEn = Utils.findRequiredViewAsType(source, R.id.tv_company_name_en, "field 'tvCompanyNameEn'", TextView.class);
    target.tvCertificateNo = Utils.findRequiredViewAsType(source, R.id.tv_certificate_no, "field 'tvCertificateNo'", TextView.class);
    target.tvCurrStatus = Utils.findRequiredViewAsType(source, R.id.tv_curr_status, "field 'tvCurrStatus'", TextView.class);
    target.tvTradeConfirmDatetime = Utils.findRequiredViewAsType(source, R.id.tv_trade_confirm_datetime, "field 'tvTradeConfirmDatetime'", TextView.class);
    target.tvTradeStatus = Utils.findRequiredViewAsType(source, R.id.tv_trade_status, "field 'tvTradeStatus'", TextView.class);
    target.tvLoadingName = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'tvLoadingName'", TextView.class);
    target.tvPayDatetime = Utils.findRequiredViewAsType(source, R.id.tv_pay_datetime, "field 'tvPayDatetime'", TextView.class);
    target.llPayDatetime = Utils.findRequiredViewAsType(source, R.id.ll_payDatetime, "field 'llPayDatetime'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_rice, "field 'tvPrice'", TextView.class);
    target.llPickValidTime = Utils.findRequiredViewAsType(source, R.id.ll_pickValidTime, "field 'llPickValidTime'", LinearLayout.class);
    target.llReturnValidTime = Utils.findRequiredViewAsType(source, R.id.ll_returnValidTime, "field 'llReturnValidTime'", LinearLayout.class);
    target.stepsView = Utils.findRequiredViewAsType(source, R.id.steps_view, "field 'stepsView'", StepsView.class);
    // Looked up as plain View, so any view type under these ids is accepted.
    target.llOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_order_status, "field 'llOrderStatus'", View.class);
    target.llOrderStatus1 = Utils.findRequiredViewAsType(source, R.id.ll_order_status1, "field 'llOrderStatus1'", View.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", View.class);
    target.tvRecordFee = Utils.findRequiredViewAsType(source, R.id.tv_recordFee, "field 'tvRecordFee'", TextView.class);
    target.tvArkFeedback = Utils.findRequiredViewAsType(source, R.id.tv_arkFeedback, "field 'tvArkFeedback'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", View.class);
    target.tvNavigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.vType = Utils.findRequiredViewAsType(source, R.id.vType, "field 'vType'", View.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", View.class);
    target.tvNotifyMsg = Utils.findRequiredViewAsType(source, R.id.tv_notify_msg, "field 'tvNotifyMsg'", TextView.class);
    target.tvSurvey = Utils.findRequiredViewAsType(source, R.id.tv_survey, "field 'tvSurvey'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before the field is cleared, so the fields below can still be
    // nulled after this.target is gone.
    ExportRecordFrgmAdapter.ViewHolder target = this.target;
    // A second call finds target null and throws, because the first call already released
    // everything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views, so the holder no longer
    // keeps them reachable after unbind.
    target.ivLogo = null;
    target.tvCompanyNameCn = null;
    target.tvCompanyNameEn = null;
    target.tvCertificateNo = null;
    target.tvCurrStatus = null;
    target.tvTradeConfirmDatetime = null;
    target.tvTradeStatus = null;
    target.tvLoadingName = null;
    target.tvPayDatetime = null;
    target.llPayDatetime = null;
    target.tvPrice = null;
    target.llPickValidTime = null;
    target.llReturnValidTime = null;
    target.stepsView = null;
    target.llOrderStatus = null;
    target.llOrderStatus1 = null;
    target.imageView6 = null;
    target.tvRecordFee = null;
    target.tvArkFeedback = null;
    target.tvCancel = null;
    target.llCancel = null;
    target.tvNavigation = null;
    target.tvPhone = null;
    target.vType = null;
    target.llItem = null;
    target.tvNotifyMsg = null;
    target.tvSurvey = null;
  }
}

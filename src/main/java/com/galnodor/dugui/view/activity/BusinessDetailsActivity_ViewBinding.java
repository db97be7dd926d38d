/*
 * Connects BusinessDetailsActivity's view fields to views in an inflated layout and later releases
 * them. The constructor looks up each id in the given root view, checks its type and assigns the
 * field; unbind clears its own reference to the activity and then sets each of those fields back
 * to null. A binding can be unbound only once: a second unbind throws.
 */
package com.galnodor.dugui.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnodor.dugui.R;

public class BusinessDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as the sign that the bindings
   * were already cleared.
   */
  private BusinessDetailsActivity target;

  /**
   * Searches from the window's decor view, so it must run after the activity's content view is
   * set; before that the ids are not found and the lookups throw.
   */
  public BusinessDetailsActivity_ViewBinding(BusinessDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any other root view can be given, as long as it contains every id looked up below.
   */
  public BusinessDetailsActivity_ViewBinding(BusinessDetailsActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException when the id is absent or the view
    // has the wrong type, and the quoted description names the field in that message, so one
    // missing or mistyped id in the layout fails the whole binding instead of leaving a null
    // field.
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    target.tvApUsername = Utils.findRequiredViewAsType(source, R.id.tvApUsername, "field 'tvApUsername'", TextView.class);
    target.tvBillUpDatetime = Utils.findRequiredViewAsType(source, R.id.tvBillUpDatetime, "field 'tvBillUpDatetime'", TextView.class);
    target.tvTradeConfirmDatetime = Utils.findRequiredViewAsType(source, R.id.tvTradeConfirmDatetime, "field 'tvTradeConfirmDatetime'", TextView.class);
    target.tvPayDatetime = Utils.findRequiredViewAsType(source, R.id.tvPayDatetime, "field 'tvPayDatetime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTradeStatus = Utils.findRequiredViewAsType(source, R.id.tvTradeStatus, "field 'tvTradeStatus'", TextView.class);
    // Each line pairs an R.id with a field and its declared class; changing a field's type in the
    // activity means changing the class here too, or the type check fails.
    target.llReturnValidTime = Utils.findRequiredViewAsType(source, R.id.llReturnValidTime, "field 'llReturnValidTime'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvCompanyNameCn = Utils.findRequiredViewAsType(source, R.id.tvCompanyNameCn, "field 'tvCompanyNameCn'", TextView.class);
    target.tvCompanyNameEn = Utils.findRequiredViewAsType(source, R.id.tvCompanyNameEn, "field 'tvCompanyNameEn'", TextView.class);
    target.tvCertificateNo = Utils.findRequiredViewAsType(source, R.id.tvCertificateNo, "field 'tvCertificateNo'", TextView.class);
    target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tvBusinessType, "field 'tvBusinessType'", TextView.class);
    target.tvOpCompName = Utils.findRequiredViewAsType(source, R.id.tvOpCompName, "field 'tvOpCompName'", TextView.class);
    target.tvCarCompName = Utils.findRequiredViewAsType(source, R.id.tvCarCompName, "field 'tvCarCompName'", TextView.class);
    target.tvPickValidTime = Utils.findRequiredViewAsType(source, R.id.tvPickValidTime, "field 'tvPickValidTime'", TextView.class);
    target.tvReturnValidTime = Utils.findRequiredViewAsType(source, R.id.tvReturnValidTime, "field 'tvReturnValidTime'", TextView.class);
    target.tvContaNo = Utils.findRequiredViewAsType(source, R.id.tvContaNo, "field 'tvContaNo'", TextView.class);
    target.tvContaTypesizeOwner = Utils.findRequiredViewAsType(source, R.id.tvContaTypesizeOwner, "field 'tvContaTypesizeOwner'", TextView.class);
    target.tvContaStatus = Utils.findRequiredViewAsType(source, R.id.tvContaStatus, "field 'tvContaStatus'", TextView.class);
    target.tvFinalPickupName = Utils.findRequiredViewAsType(source, R.id.tvFinalPickupName, "field 'tvFinalPickupName'", TextView.class);
    target.tvPickupPhone = Utils.findRequiredViewAsType(source, R.id.tvPickupPhone, "field 'tvPickupPhone'", TextView.class);
    target.tvPickupAddr = Utils.findRequiredViewAsType(source, R.id.tvPickupAddr, "field 'tvPickupAddr'", TextView.class);
    target.tvPickupRemark = Utils.findRequiredViewAsType(source, R.id.tvPickupRemark, "field 'tvPickupRemark'", TextView.class);
    target.tvFinalReturnName = Utils.findRequiredViewAsType(source, R.id.tvFinalReturnName, "field 'tvFinalReturnName'", TextView.class);
    target.tvReturnPhone = Utils.findRequiredViewAsType(source, R.id.tvReturnPhone, "field 'tvReturnPhone'", TextView.class);
    target.tvReturnAddr = Utils.findRequiredViewAsType(source, R.id.tvReturnAddr, "field 'tvReturnAddr'", TextView.class);
    target.tvReturnRemark = Utils.findRequiredViewAsType(source, R.id.tvReturnRemark, "field 'tvReturnRemark'", TextView.class);
    target.tvFinalReturnNameTitle = Utils.findRequiredViewAsType(source, R.id.tvFinalReturnNameTitle, "field 'tvFinalReturnNameTitle'", TextView.class);
    target.tvBusinessStatus = Utils.findRequiredViewAsType(source, R.id.tvBusinessStatus, "field 'tvBusinessStatus'", TextView.class);
    target.tvVdContactPhone = Utils.findRequiredViewAsType(source, R.id.tvVdContactPhone, "field 'tvVdContactPhone'", TextView.class);
    target.tvVdDemandTime = Utils.findRequiredViewAsType(source, R.id.tvVdDemandTime, "field 'tvVdDemandTime'", TextView.class);
    // The id tvemark feeds the field tvDispatchRemark; the description string uses the field name,
    // not the id.
    target.tvDispatchRemark = Utils.findRequiredViewAsType(source, R.id.tvemark, "field 'tvDispatchRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after this.target is set to null.
    BusinessDetailsActivity target = this.target;
    // Guards against a second unbind, since target is null only after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means this binding no longer keeps the activity reachable.
    this.target = null;

    // Each view field bound in the constructor is set to null, so the activity holds none of the
    // views after unbind; a field added above must be cleared here as well.
    target.flStatus = null;
    target.toolbar = null;
    target.lBar = null;
    target.tvApUsername = null;
    target.tvBillUpDatetime = null;
    target.tvTradeConfirmDatetime = null;
    target.tvPayDatetime = null;
    target.tvPrice = null;
    target.tvTradeStatus = null;
    target.llReturnValidTime = null;
    target.ivLogo = null;
    target.tvCompanyNameCn = null;
    target.tvCompanyNameEn = null;
    target.tvCertificateNo = null;
    target.tvBusinessType = null;
    target.tvOpCompName = null;
    target.tvCarCompName = null;
    target.tvPickValidTime = null;
    target.tvReturnValidTime = null;
    target.tvContaNo = null;
    target.tvContaTypesizeOwner = null;
    target.tvContaStatus = null;
    target.tvFinalPickupName = null;
    target.tvPickupPhone = null;
    target.tvPickupAddr = null;
    target.tvPickupRemark = null;
    target.tvFinalReturnName = null;
    target.tvReturnPhone = null;
    target.tvReturnAddr = null;
    target.tvReturnRemark = null;
    target.tvFinalReturnNameTitle = null;
    target.tvBusinessStatus = null;
    target.tvVdContactPhone = null;
    target.tvVdDemandTime = null;
    target.tvDispatchRemark = null;
  }
}

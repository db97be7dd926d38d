/*
 * Fills the view fields of an ExportCargoFrgmAdapter.ViewHolder from an item view and clears them
 * again on unbind. The constructor looks up each id under source and assigns the typed view to the
 * matching field; unbind nulls the same set of fields and may run only once.
 */
package com.galnodor.dugui.adapter.rcv;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnodor.dugui.R;

/**
 * ButterKnife binding for ExportCargoFrgmAdapter.ViewHolder: fills its @BindView fields.
 */
public class ExportCargoFrgmAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private ExportCargoFrgmAdapter.ViewHolder target;

  public ExportCargoFrgmAdapter$ViewHolder_ViewBinding(ExportCargoFrgmAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing under source or
    // the view has the wrong type, so the layout must contain all thirteen ids.
    target.tvCallDispatcherPhone = Utils.findRequiredViewAsType(source, R.id.tvCallDispatcherPhone, "field 'tvCallDispatcherPhone'", TextView.class);
    target.tvFinalPickupName = Utils.findRequiredViewAsType(source, R.id.tvFinalPickupName, "field 'tvFinalPickupName'", TextView.class);
    target.tvFinalReturnName = Utils.findRequiredViewAsType(source, R.id.tvFinalReturnName, "field 'tvFinalReturnName'", TextView.class);
    target.tvCargoWeight = Utils.findRequiredViewAsType(source, R.id.tvCargoWeight, "field 'tvCargoWeight'", TextView.class);
    target.tvRequiredArriveTime = Utils.findRequiredViewAsType(source, R.id.tvRequiredArriveTime, "field 'tvRequiredArriveTime'", TextView.class);
    target.tvLoadingName = Utils.findRequiredViewAsType(source, R.id.tvLoadingName, "field 'tvLoadingName'", TextView.class);
    target.tvOnShelfPrice = Utils.findRequiredViewAsType(source, R.id.tvOnShelfPrice, "field 'tvOnShelfPrice'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    // These two are bound as plain View, so any view type with that id is accepted.
    target.vType = Utils.findRequiredViewAsType(source, R.id.vType, "field 'vType'", View.class);
    target.ivFwzh = Utils.findRequiredViewAsType(source, R.id.ivFwzh, "field 'ivFwzh'", View.class);
    target.tvCustomsMode = Utils.findRequiredViewAsType(source, R.id.tvCustomsMode, "field 'tvCustomsMode'", TextView.class);
    target.tvEirTypesize = Utils.findRequiredViewAsType(source, R.id.tvEirTypesize, "field 'tvEirTypesize'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
  }

  @Override
  public void unbind() {
    ExportCargoFrgmAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared.
    this.target = null;

    // Nulling every bound field stops the holder from referencing the item views.
    target.tvCallDispatcherPhone = null;
    target.tvFinalPickupName = null;
    target.tvFinalReturnName = null;
    target.tvCargoWeight = null;
    target.tvRequiredArriveTime = null;
    target.tvLoadingName = null;
    target.tvOnShelfPrice = null;
    target.tvOrder = null;
    target.vType = null;
    target.ivFwzh = null;
    target.tvCustomsMode = null;
    target.tvEirTypesize = null;
    target.tvPaymentType = null;
  }
}

/*
 * Fills the row holder's text field and selection-icon field from a row view passed in by the
 * caller, and clears both on unbind. There is no decor-view constructor, so binding always needs
 * an explicit source view; each lookup throws if its id is missing or the view has another type.
 */
package com.galnodor.dugui.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnodor.dugui.R;

/**
 * ButterKnife binding for CancelAppointmentAtDialog.RbAdapter.ViewHolder: fills its @BindView fields.
 */
public class CancelAppointmentAtDialog$RbAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CancelAppointmentAtDialog.RbAdapter.ViewHolder target;

  public CancelAppointmentAtDialog$RbAdapter$ViewHolder_ViewBinding(CancelAppointmentAtDialog.RbAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tvItem, "field 'tvItem'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    CancelAppointmentAtDialog.RbAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
    target.ivSelect = null;
  }
}

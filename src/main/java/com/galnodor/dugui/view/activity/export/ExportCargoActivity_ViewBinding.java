/*
 * Looks up the cargo screen's six views under a root view and stores them in the activity's
 * fields. No listeners are set, so unbind only clears those fields, and it throws if called a
 * second time.
 */
package com.galnodor.dugui.view.activity.export;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnodor.dugui.R;

/**
 * ButterKnife binding for ExportCargoActivity: fills its @BindView fields.
 */
public class ExportCargoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private ExportCargoActivity target;

  public ExportCargoActivity_ViewBinding(ExportCargoActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExportCargoActivity_ViewBinding(ExportCargoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    target.tvExCargoSummary = Utils.findRequiredViewAsType(source, R.id.tvExCargoSummary, "field 'tvExCargoSummary'", TextView.class);
    target.rcvExCargo = Utils.findRequiredViewAsType(source, R.id.rcvExCargo, "field 'rcvExCargo'", RecyclerView.class);
    target.tvExCargoEmpty = Utils.findRequiredViewAsType(source, R.id.tvExCargoEmpty, "field 'tvExCargoEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ExportCargoActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flStatus = null;
    target.toolbar = null;
    target.lBar = null;
    target.tvExCargoSummary = null;
    target.rcvExCargo = null;
    target.tvExCargoEmpty = null;
  }
}

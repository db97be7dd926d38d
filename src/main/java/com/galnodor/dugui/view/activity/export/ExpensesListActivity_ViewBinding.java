/*
 * Looks up the fee screen's status, total, empty text and fee container under the given root and
 * stores them in the activity's fields. unbind nulls them again.
 */
package com.galnodor.dugui.view.activity.export;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnodor.dugui.R;

/**
 * ButterKnife binding for ExpensesListActivity: fills its @BindView fields.
 */
public class ExpensesListActivity_ViewBinding implements Unbinder {
  private ExpensesListActivity target;

  public ExpensesListActivity_ViewBinding(ExpensesListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ExpensesListActivity_ViewBinding(ExpensesListActivity target, View source) {
    this.target = target;

    // Each view is required: a missing id or a view of another class fails the binding, and the
    // quoted text names the field in that error.
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    target.tvExpStatus = Utils.findRequiredViewAsType(source, R.id.tvExpStatus, "field 'tvExpStatus'", TextView.class);
    target.tvExpTotal = Utils.findRequiredViewAsType(source, R.id.tvExpTotal, "field 'tvExpTotal'", TextView.class);
    target.tvExpEmpty = Utils.findRequiredViewAsType(source, R.id.tvExpEmpty, "field 'tvExpEmpty'", TextView.class);
    target.llExpFees = Utils.findRequiredViewAsType(source, R.id.llExpFees, "field 'llExpFees'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExpensesListActivity target = this.target;
    // A second unbind throws, because the stored target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, a fee response that arrives late and calls fees2View would find these fields
    // null.
    target.flStatus = null;
    target.toolbar = null;
    target.lBar = null;
    target.tvExpStatus = null;
    target.tvExpTotal = null;
    target.tvExpEmpty = null;
    target.llExpFees = null;
  }
}

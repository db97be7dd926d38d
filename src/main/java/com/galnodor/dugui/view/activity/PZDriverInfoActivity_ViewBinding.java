/*
 * Looks up each bound view under the given root and stores it in the activity's fields, then nulls
 * those fields again when unbind is called.
 */
package com.galnodor.dugui.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnodor.dugui.R;

/**
 * ButterKnife binding for PZDriverInfoActivity (activity_pz_driver_info). It only fills the view
 * fields.
 */
public class PZDriverInfoActivity_ViewBinding implements Unbinder {
  private PZDriverInfoActivity target;

  public PZDriverInfoActivity_ViewBinding(PZDriverInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PZDriverInfoActivity_ViewBinding(PZDriverInfoActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, makes the binding fail,
    // and the quoted text names the field in that error.
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tvDriverPhone, "field 'tvDriverPhone'", TextView.class);
    target.tvDriverTrailer = Utils.findRequiredViewAsType(source, R.id.tvDriverTrailer, "field 'tvDriverTrailer'", TextView.class);
  }

  @Override
  public void unbind() {
    PZDriverInfoActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later code that touches them sees
    // null.
    target.flStatus = null;
    target.toolbar = null;
    target.lBar = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.tvDriverTrailer = null;
  }
}

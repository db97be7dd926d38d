/*
 * Gives a DuGuiHomeActivity its six view fields, looked up in the window or a given root view when
 * constructed, and sets them back to null in unbind().
 */
package com.galnodor.dugui.view.activity;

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
 * ButterKnife binding for DuGuiHomeActivity (activity_du_gui_home). It only fills the view fields;
 * the list clicks go through the adapter.
 */
public class DuGuiHomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a second unbind() sees null and throws IllegalStateException.
   */
  private DuGuiHomeActivity target;

  public DuGuiHomeActivity_ViewBinding(DuGuiHomeActivity target) {
    // The decor view is searched, so activity_du_gui_home must already be the content view.
    this(target, target.getWindow().getDecorView());
  }

  public DuGuiHomeActivity_ViewBinding(DuGuiHomeActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the view has another type, so a
    // layout change that drops one of these ids fails as soon as the screen opens.
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    target.rcvDugui = Utils.findRequiredViewAsType(source, R.id.rcvDugui, "field 'rcvDugui'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    DuGuiHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flStatus = null;
    target.toolbar = null;
    target.lBar = null;
    target.tvTotalCount = null;
    target.rcvDugui = null;
    target.tvEmpty = null;
  }
}

/*
 * Binds the five view fields of a DuguiInfoActivity from its window at construction and clears
 * them in unbind(), which may only be called once.
 */
package com.galnodor.dugui.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnodor.dugui.R;

/**
 * ButterKnife binding for DuguiInfoActivity (activity_dugui_info).
 */
public class DuguiInfoActivity_ViewBinding implements Unbinder {
  private DuguiInfoActivity target;

  public DuguiInfoActivity_ViewBinding(DuguiInfoActivity target) {
    // Uses the decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public DuguiInfoActivity_ViewBinding(DuguiInfoActivity target, View source) {
    this.target = target;

    // Lookups throw right away if an id is absent or the view's class does not match.
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    target.tvPageIndex = Utils.findRequiredViewAsType(source, R.id.tvPageIndex, "field 'tvPageIndex'", TextView.class);
    target.vpDuguiInfo = Utils.findRequiredViewAsType(source, R.id.vpDuguiInfo, "field 'vpDuguiInfo'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DuguiInfoActivity target = this.target;
    // A second unbind() fails here instead of setting the fields to null twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flStatus = null;
    target.toolbar = null;
    target.lBar = null;
    target.tvPageIndex = null;
    target.vpDuguiInfo = null;
  }
}

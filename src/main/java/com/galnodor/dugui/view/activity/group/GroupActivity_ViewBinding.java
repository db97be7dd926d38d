/*
 * Looks up six views of the group screen by id and stores them in the activity's fields, then
 * clears them again on unbind. The one-argument constructor binds against the window's decor view,
 * so it must run after the content view is set. The two-argument form takes any root view that
 * contains these ids.
 */
package com.galnodor.dugui.view.activity.group;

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
 * ButterKnife binding for GroupActivity (activity_group). It only fills the view fields; the row
 * clicks go through the adapter.
 */
public class GroupActivity_ViewBinding implements Unbinder {
  private GroupActivity target;

  public GroupActivity_ViewBinding(GroupActivity target) {
    // The decor view is only a usable source once the layout has been attached; before that the
    // lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public GroupActivity_ViewBinding(GroupActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field, so layout ids and fields must stay in step.
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    target.tvGroupTitle = Utils.findRequiredViewAsType(source, R.id.tvGroupTitle, "field 'tvGroupTitle'", TextView.class);
    target.rcvGroup = Utils.findRequiredViewAsType(source, R.id.rcvGroup, "field 'rcvGroup'", RecyclerView.class);
    target.tvGroupEmpty = Utils.findRequiredViewAsType(source, R.id.tvGroupEmpty, "field 'tvGroupEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupActivity target = this.target;
    // A second unbind is an error, not a no-op, because target is nulled first and a later call
    // reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flStatus = null;
    target.toolbar = null;
    target.lBar = null;
    target.tvGroupTitle = null;
    target.rcvGroup = null;
    target.tvGroupEmpty = null;
  }
}

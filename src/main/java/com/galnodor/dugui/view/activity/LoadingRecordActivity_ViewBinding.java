/*
 * Fills the five view fields of a LoadingRecordActivity from its window when built and sets them
 * to null in unbind(); a second unbind() throws.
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
 * ButterKnife binding for LoadingRecordActivity (activity_loading_record). It only fills the view fields;
 * the list clicks go through the adapter.
 */
public class LoadingRecordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind().
   */
  private LoadingRecordActivity target;

  public LoadingRecordActivity_ViewBinding(LoadingRecordActivity target) {
    // Searches the decor view, so the content view must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoadingRecordActivity_ViewBinding(LoadingRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is missing or the view has another class, and the
    // message holds the field name.
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    target.rcvRecord = Utils.findRequiredViewAsType(source, R.id.rcvRecord, "field 'rcvRecord'", RecyclerView.class);
    target.tvRecordEmpty = Utils.findRequiredViewAsType(source, R.id.tvRecordEmpty, "field 'tvRecordEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flStatus = null;
    target.toolbar = null;
    target.lBar = null;
    target.rcvRecord = null;
    target.tvRecordEmpty = null;
  }
}

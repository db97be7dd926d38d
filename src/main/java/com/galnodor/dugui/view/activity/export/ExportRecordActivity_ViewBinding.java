/*
 * Binds the record screen's status frame, toolbar, bar, pager and two tab labels, and wires both
 * tabs to the activity's single click method, which tells them apart by view id. The constructor
 * does all binding. unbind must run once afterwards: it nulls the six fields and removes both
 * listeners, and a second call throws.
 */
package com.galnodor.dugui.view.activity.export;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnodor.dugui.R;

/**
 * ButterKnife binding for ExportRecordActivity: fills its @BindView fields and wires its @OnClick methods.
 */
public class ExportRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it as the bound flag.
   */
  private ExportRecordActivity target;

  /**
   * Kept only so unbind can detach the tab listeners.
   */
  private View viewTvExTabRunning;
  private View viewTvExTabHistory;

  public ExportRecordActivity_ViewBinding(ExportRecordActivity target) {
    // With no root given, views are searched in the window's decor view, so the content view must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExportRecordActivity_ViewBinding(final ExportRecordActivity target, View source) {
    this.target = target;

    View view;
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    // The pager is bound by type only and gets no listener here; page changes are handled by the
    // activity.
    target.vpExRecord = Utils.findRequiredViewAsType(source, R.id.vpExRecord, "field 'vpExRecord'", ViewPager.class);
    // Both tabs share one handler, so the tapped view is passed through for the activity's id
    // check.
    view = Utils.findRequiredView(source, R.id.tvExTabRunning, "field 'tvExTabRunning' and method 'click'");
    target.tvExTabRunning = Utils.castView(view, R.id.tvExTabRunning, "field 'tvExTabRunning'", TextView.class);
    viewTvExTabRunning = view;
    // ButterKnife's debounce flag is shared by all its listeners, so a tap on either tab right
    // after the other is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExTabHistory, "field 'tvExTabHistory' and method 'click'");
    target.tvExTabHistory = Utils.castView(view, R.id.tvExTabHistory, "field 'tvExTabHistory'", TextView.class);
    viewTvExTabHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExportRecordActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flStatus = null;
    target.toolbar = null;
    target.lBar = null;
    target.tvExTabRunning = null;
    target.tvExTabHistory = null;
    target.vpExRecord = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    viewTvExTabRunning.setOnClickListener(null);
    viewTvExTabRunning = null;
    viewTvExTabHistory.setOnClickListener(null);
    viewTvExTabHistory = null;
  }
}

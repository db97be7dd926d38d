/*
 * Binds the detail pager screen's views into the activity's fields from one root view and sends
 * taps on the take button to the activity's click method. Binding happens in the constructor, and
 * unbind must follow exactly once: it clears the fields and detaches the listener.
 */
package com.galnodor.dugui.view.activity.export;

import android.view.View;
import android.widget.Button;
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
 * ButterKnife binding for ExportBusinessDetailListActivity: fills its @BindView fields and wires its @OnClick methods.
 */
public class ExportBusinessDetailListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which reads it to detect a second call.
   */
  private ExportBusinessDetailListActivity target;

  /**
   * Held only so unbind can remove the listener it set on this view.
   */
  private View viewBtnExdTake;

  public ExportBusinessDetailListActivity_ViewBinding(ExportBusinessDetailListActivity target) {
    // With no root given, lookups search the whole window through its decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExportBusinessDetailListActivity_ViewBinding(final ExportBusinessDetailListActivity target, View source) {
    this.target = target;

    View view;
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    target.tvExdPageIndex = Utils.findRequiredViewAsType(source, R.id.tvExdPageIndex, "field 'tvExdPageIndex'", TextView.class);
    target.vpExd = Utils.findRequiredViewAsType(source, R.id.vpExd, "field 'vpExd'", ViewPager.class);
    // Found once as a plain View, so the same object is cast into the Button field and also
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.btnExdTake, "field 'btnExdTake' and method 'click'");
    target.btnExdTake = Utils.castView(view, R.id.btnExdTake, "field 'btnExdTake'", Button.class);
    viewBtnExdTake = view;
    // ButterKnife's debouncing listener drops further taps until the main thread has run once
    // after an accepted tap, so a double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExportBusinessDetailListActivity target = this.target;
    // The target reference doubles as the bound flag, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flStatus = null;
    target.toolbar = null;
    target.lBar = null;
    target.tvExdPageIndex = null;
    target.vpExd = null;
    target.btnExdTake = null;

    // The listener captures the activity, so it is removed along with the fields.
    viewBtnExdTake.setOnClickListener(null);
    viewBtnExdTake = null;
  }
}

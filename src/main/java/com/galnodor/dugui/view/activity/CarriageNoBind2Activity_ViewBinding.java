/*
 * Connects a CarriageNoBind2Activity to the views of its window. The constructor writes four view
 * fields into the activity and attaches click listeners to two buttons. It keeps those two buttons
 * so unbind() can detach the listeners later. The binding needs the layout to be in place when it
 * is built, and unbind() may run only once because a second call throws.
 */
package com.galnodor.dugui.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnodor.dugui.R;

/**
 * ButterKnife binding for CarriageNoBind2Activity (activity_carriage_no_bind2). It fills the view fields and wires btnPreSin and
 * btnOther to click(), which branches on the view id.
 */
public class CarriageNoBind2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); null marks the binding as cleared.
   */
  private CarriageNoBind2Activity target;

  /**
   * Kept only so unbind() can remove the listener from these buttons.
   */
  private View btnPreSinView;
  private View btnOtherView;

  public CarriageNoBind2Activity_ViewBinding(CarriageNoBind2Activity target) {
    // Searches the whole window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public CarriageNoBind2Activity_ViewBinding(final CarriageNoBind2Activity target, View source) {
    this.target = target;

    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tvErrorMsg, "field 'tvErrorMsg'", TextView.class);
    View view;
    // A button missing from the layout fails here when the screen is bound, not on the first
    // click.
    view = Utils.findRequiredView(source, R.id.btnPreSin, "method 'click'");
    btnPreSinView = view;
    // Both buttons go to the same target.click(View), and the view passed in tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOther, "method 'click'");
    btnOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarriageNoBind2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flStatus = null;
    target.toolbar = null;
    target.lBar = null;
    target.tvErrorMsg = null;

    // Removing the listeners ends the anonymous listeners' hold on the activity.
    btnPreSinView.setOnClickListener(null);
    btnPreSinView = null;
    btnOtherView.setOnClickListener(null);
    btnOtherView = null;
  }
}

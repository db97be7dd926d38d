/*
 * Looks up the status frame, toolbar, bar, error text and back button in the source view and
 * assigns them to CarriageFailActivity's fields. It then gives the back button a debouncing
 * listener that forwards the tapped view to click(). unbind reverses this by nulling every field
 * and removing the listener. A second call throws IllegalStateException because target is already
 * null.
 */
package com.galnodor.dugui.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnodor.dugui.R;

/**
 * ButterKnife binding for CarriageFailActivity (activity_carriage_fail). It fills the view fields
 * and wires btnBack to click().
 */
public class CarriageFailActivity_ViewBinding implements Unbinder {
  private CarriageFailActivity target;

  private View btnBackView;

  public CarriageFailActivity_ViewBinding(CarriageFailActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CarriageFailActivity_ViewBinding(final CarriageFailActivity target, View source) {
    this.target = target;

    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tvErrorMsg, "field 'tvErrorMsg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'click'");
    // castView checks that the found view is a Button and throws IllegalStateException naming the
    // field if it is not.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarriageFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flStatus = null;
    target.toolbar = null;
    target.lBar = null;
    target.tvErrorMsg = null;
    target.btnBack = null;

    // Uses the saved view because target.btnBack was nulled just above.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}

/*
 * Wires WelComeActivity's views and click handlers to its layout and releases them in unbind().
 * Both tvSkip and rlTopAds forward clicks to the activity's click(View); rlTopAds has no field and
 * is kept only so its listener can be removed.
 */
package com.galnodor.bem.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnodor.bem.R;

public class WelComeActivity_ViewBinding implements Unbinder {
  private WelComeActivity target;

  private View tvSkipView;
  private View rlTopAdsView;

  public WelComeActivity_ViewBinding(WelComeActivity target) {
    // Uses the window's decor view as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  public WelComeActivity_ViewBinding(final WelComeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field in the message.
    target.llWel = Utils.findRequiredView(source, R.id.llWel, "field 'llWel'");
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'click'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    // The debouncing listener drops rapid repeat clicks before they reach click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTopAds, "method 'click'");
    rlTopAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelComeActivity target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWel = null;
    target.container = null;
    target.tvSkip = null;

    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    rlTopAdsView.setOnClickListener(null);
    rlTopAdsView = null;
  }
}

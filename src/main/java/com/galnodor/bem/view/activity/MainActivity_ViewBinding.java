/*
 * Connects MainActivity's view fields and the btnUpdate click handler to views found under a root
 * view, and undoes both on unbind. The constructor looks up each required id, checks its type and
 * assigns it to the target. unbind nulls those fields and detaches the listener.
 */
package com.galnodor.bem.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvedor.widget.MyProgressLayout;
import com.galnodor.bem.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnUpdateView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so MainActivity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", MyProgressLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rlVersion, "field 'rlVersion'", ConstraintLayout.class);
    target.tvVerTitle = Utils.findRequiredViewAsType(source, R.id.tvVerTitle, "field 'tvVerTitle'", TextView.class);
    target.tvVerNum = Utils.findRequiredViewAsType(source, R.id.tvVerNum, "field 'tvVerNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'click'");
    btnUpdateView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLayout = null;
    target.layout = null;
    target.rlVersion = null;
    target.tvVerTitle = null;
    target.tvVerNum = null;

    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}

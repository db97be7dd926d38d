/*
 * Wires DriverHomeFragment to its layout via ButterKnife. The constructor looks up each view by id
 * in source, assigns it to the matching fragment field and throws if a required view is missing or
 * of the wrong type. The seven menu rows and the help icon get debouncing click listeners that
 * forward to onclick and ivHelpClick. Those views are kept in fields so that unbind can detach the
 * listeners and then null out every fragment field.
 */
package com.galnodor.bem.view.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvedor.widget.MyProgressLayout;
import com.galnodor.bem.R;

public class DriverHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private DriverHomeFragment target;

  /**
   * One field per clickable view, kept only so that unbind can remove its listener.
   */
  private View llDgpzywClickView;
  private View llCkpzywClickView;
  private View llGroupClickView;
  private View llDgpzddClickView;
  private View llCkpzddClickView;
  private View llSjzlwhClickView;
  private View llMygroupClickView;

  private View ivHelpClickView;

  public DriverHomeFragment_ViewBinding(final DriverHomeFragment target, View source) {
    this.target = target;

    target.f1 = Utils.findRequiredViewAsType(source, R.id.f1, "field 'f1'", FrameLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    // The help icon is looked up once as a plain View, so the same reference serves for the typed
    // field, the stored click view and the listener.
    View view = Utils.findRequiredView(source, R.id.ivHelp, "field 'ivHelp' and method 'ivHelpClick'");
    target.ivHelp = Utils.castView(view, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
    ivHelpClickView = view;
    // DebouncingOnClickListener passes a click on to doClick only when no other debounced click
    // has just been handled, which keeps quick repeated taps from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivHelpClick(p0);
      }
    });
    target.tvDgd = Utils.findRequiredViewAsType(source, R.id.tvDgd, "field 'tvDgd'", TextView.class);
    // The view variable is reused for each clickable row; every row follows the same sequence of
    // lookup, cast, store and listener.
    view = Utils.findRequiredView(source, R.id.llDgpzyw, "field 'llDgpzyw' and method 'onclick'");
    target.llDgpzyw = Utils.castView(view, R.id.llDgpzyw, "field 'llDgpzyw'", LinearLayout.class);
    llDgpzywClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvJkd = Utils.findRequiredViewAsType(source, R.id.tvJkd, "field 'tvJkd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCkpzyw, "field 'llCkpzyw' and method 'onclick'");
    target.llCkpzyw = Utils.castView(view, R.id.llCkpzyw, "field 'llCkpzyw'", LinearLayout.class);
    llCkpzywClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onclick'");
    target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    llGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDgpzdd, "field 'llDgpzdd' and method 'onclick'");
    target.llDgpzdd = Utils.castView(view, R.id.llDgpzdd, "field 'llDgpzdd'", LinearLayout.class);
    llDgpzddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCkpzdd, "field 'llCkpzdd' and method 'onclick'");
    target.llCkpzdd = Utils.castView(view, R.id.llCkpzdd, "field 'llCkpzdd'", LinearLayout.class);
    llCkpzddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSjzlwh, "field 'llSjzlwh' and method 'onclick'");
    target.llSjzlwh = Utils.castView(view, R.id.llSjzlwh, "field 'llSjzlwh'", LinearLayout.class);
    llSjzlwhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mygroup, "field 'llMygroup' and method 'onclick'");
    target.llMygroup = Utils.castView(view, R.id.ll_mygroup, "field 'llMygroup'", LinearLayout.class);
    llMygroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // llContent is bound as a plain View, matching its declared type in the fragment.
    target.llContent = Utils.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", MyProgressLayout.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing target before anything else makes a second unbind call throw rather
    // than fail partway through.
    DriverHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment holds no views after its view hierarchy is gone.
    target.f1 = null;
    target.ivHead = null;
    target.v = null;
    target.tvName = null;
    target.tvRole = null;
    target.tvPhoneNum = null;
    target.constraintLayout = null;
    target.ivHelp = null;
    target.tvDgd = null;
    target.llDgpzyw = null;
    target.tvJkd = null;
    target.llCkpzyw = null;
    target.llGroup = null;
    target.llDgpzdd = null;
    target.llCkpzdd = null;
    target.llSjzlwh = null;
    target.llMygroup = null;
    target.llContent = null;
    target.progressLayout = null;

    // Removing the listeners also drops their references to the fragment held by the views.
    llDgpzywClickView.setOnClickListener(null);
    llDgpzywClickView = null;
    llCkpzywClickView.setOnClickListener(null);
    llCkpzywClickView = null;
    llGroupClickView.setOnClickListener(null);
    llGroupClickView = null;
    llDgpzddClickView.setOnClickListener(null);
    llDgpzddClickView = null;
    llCkpzddClickView.setOnClickListener(null);
    llCkpzddClickView = null;
    llSjzlwhClickView.setOnClickListener(null);
    llSjzlwhClickView = null;
    llMygroupClickView.setOnClickListener(null);
    llMygroupClickView = null;

    ivHelpClickView.setOnClickListener(null);
    ivHelpClickView = null;
  }
}

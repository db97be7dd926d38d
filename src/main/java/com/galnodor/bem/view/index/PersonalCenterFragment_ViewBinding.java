/*
 * Assigns PersonalCenterFragment's eight view fields from the given root. llLogOut and llUpdate
 * get debouncing listeners that call the fragment's click, and both views are kept here so unbind
 * can detach those listeners after clearing the fields.
 */
package com.galnodor.bem.view.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnodor.bem.R;

/**
 * Wires the personal center fragment's fields to fragment_personal_center and routes the update
 * and logout entries to click(). Every id listed must exist in the layout.
 */
public class PersonalCenterFragment_ViewBinding implements Unbinder {
  private PersonalCenterFragment target;

  private View llLogOutClickView;
  private View llUpdateClickView;

  /**
   * Needs the fragment's inflated root view; every id must be found there or binding throws.
   */
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    View view;
    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // The message names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.llLogOut, "field 'llLogOut' and method 'click'");
    target.llLogOut = Utils.castView(view, R.id.llLogOut, "field 'llLogOut'", LinearLayout.class);
    llLogOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvIsVer = Utils.findRequiredViewAsType(source, R.id.tvIsVer, "field 'tvIsVer'", TextView.class);
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llUpdate, "field 'llUpdate' and method 'click'");
    target.llUpdate = Utils.castView(view, R.id.llUpdate, "field 'llUpdate'", LinearLayout.class);
    llUpdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCenterFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lBar = null;
    target.toolbar = null;
    target.tvVersion = null;
    target.llLogOut = null;
    target.tvIsVer = null;
    target.flStatus = null;
    target.toolbarTitle = null;
    target.llUpdate = null;

    // Without these calls, the views would keep calling click on a fragment whose fields are null.
    llLogOutClickView.setOnClickListener(null);
    llLogOutClickView = null;
    llUpdateClickView.setOnClickListener(null);
    llUpdateClickView = null;
  }
}

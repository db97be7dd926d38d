/*
 * Finds each view that ExPDFActivity marks with @BindView inside a root view, by id and expected
 * type, and stores it in the matching field; unbind() sets those fields back to null. The
 * one-argument constructor uses the window's decor view as the root. Every lookup is required, so
 * a missing id or a wrong view type fails while binding rather than later when a field is used.
 */
package com.galnodor.bem.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvedor.widget.MyProgressLayout;
import com.galnodor.bem.R;

/**
 * ButterKnife binding for ExPDFActivity.
 */
public class ExPDFActivity_ViewBinding implements Unbinder {
  private ExPDFActivity target;

  public ExPDFActivity_ViewBinding(ExPDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExPDFActivity_ViewBinding(ExPDFActivity target, View source) {
    this.target = target;

    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", MyProgressLayout.class);
    target.rvPages = Utils.findRequiredViewAsType(source, R.id.rvPages, "field 'rvPages'", RecyclerView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExPDFActivity target = this.target;
    // A second unbind() throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lBar = null;
    target.flStatus = null;
    target.toolbar = null;
    target.progressLayout = null;
    target.rvPages = null;
    target.ivImage = null;
  }
}

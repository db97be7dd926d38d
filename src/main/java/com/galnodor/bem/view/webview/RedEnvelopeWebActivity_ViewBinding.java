/*
 * Fills RedEnvelopeWebActivity's toolbar, bar, container, progress and status fields by id and
 * nulls them on unbind; no click handlers are attached.
 */
package com.galnodor.bem.view.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnodor.bem.R;
import com.solvedor.widget.MyProgressLayout;

public class RedEnvelopeWebActivity_ViewBinding implements Unbinder {
  private RedEnvelopeWebActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must be set before binding.
   */
  public RedEnvelopeWebActivity_ViewBinding(RedEnvelopeWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedEnvelopeWebActivity_ViewBinding(RedEnvelopeWebActivity target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", MyProgressLayout.class);
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RedEnvelopeWebActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.lBar = null;
    target.container = null;
    target.progressLayout = null;
    target.flStatus = null;
  }
}

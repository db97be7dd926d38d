/*
 * Binds the web-page activity's views. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches any given root. It assigns the progress/error layout,
 * the toolbar and its title text, the content container and the title-bar container. unbind clears
 * those fields and the target once; a second call throws.
 */
package com.solvedor.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvedor.R;
import com.solvedor.widget.MyProgressLayout;

/**
 * ButterKnife binding for BaseWebAppActivity (activity_web_app). ButterKnife also uses it for
 * subclasses that have no binding of their own, e.g. ExWebActivity.
 */
public class BaseWebAppActivity_ViewBinding implements Unbinder {
  private BaseWebAppActivity target;

  public BaseWebAppActivity_ViewBinding(BaseWebAppActivity target) {
    // Searching from the decor view finds views anywhere in the window, including the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public BaseWebAppActivity_ViewBinding(BaseWebAppActivity target, View source) {
    this.target = target;

    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'progressLayout'", MyProgressLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // lBar is the title-bar container that BaseActivity's status-bar helpers take.
    target.lBar = Utils.findRequiredViewAsType(source, R.id.l_bar, "field 'lBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseWebAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLayout = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.container = null;
    target.lBar = null;
  }
}

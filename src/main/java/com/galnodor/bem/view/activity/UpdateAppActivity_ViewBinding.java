/*
 * Binds UpdateAppActivity's view fields by id and sends clicks on four views to its single click
 * method, which has to tell them apart by view id. The clickable views are also kept here so
 * unbind can remove their listeners. tvPrivacy and tvTermsUser have only a listener and no field
 * on the activity.
 */
package com.galnodor.bem.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnodor.bem.R;

/**
 * ButterKnife binding for UpdateAppActivity. It fills the view fields and wires btnUpdate, tvIcp,
 * tvPrivacy and tvTermsUser to click().
 */
public class UpdateAppActivity_ViewBinding implements Unbinder {
  private UpdateAppActivity target;

  /**
   * These are held only so unbind can detach the click listeners.
   */
  private View btnUpdateView;
  private View tvIcpView;
  private View tvPrivacyView;
  private View tvTermsUserView;

  public UpdateAppActivity_ViewBinding(UpdateAppActivity target) {
    // Takes the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateAppActivity_ViewBinding(final UpdateAppActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'click'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // on update starts click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tvIcp, "field 'tvIcp' and method 'click'");
    target.tvIcp = Utils.castView(view, R.id.tvIcp, "field 'tvIcp'", TextView.class);
    tvIcpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // Listener only: no activity field is filled, so the error message names just the method.
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'click'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTermsUser, "method 'click'");
    tvTermsUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateAppActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnUpdate = null;
    target.flStatus = null;
    target.lBar = null;
    target.toolbar = null;
    target.tvIcp = null;
    target.tvVersion = null;

    // Listeners are removed so these views no longer reach the activity through click.
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    tvIcpView.setOnClickListener(null);
    tvIcpView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvTermsUserView.setOnClickListener(null);
    tvTermsUserView = null;
  }
}

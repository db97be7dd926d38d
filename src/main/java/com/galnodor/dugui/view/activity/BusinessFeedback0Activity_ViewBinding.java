/*
 * Looks up each required view in the source view and assigns it to the matching activity field,
 * then attaches a debouncing click listener to the submit button; unbind reverses both steps. The
 * one-argument constructor uses the window's decor view as the source, so it must run after the
 * activity's content view is set. The binding keeps the target and the submit view so that unbind
 * can null the fields and detach the listener. A second call to unbind throws
 * IllegalStateException.
 */
package com.galnodor.dugui.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnodor.dugui.R;

/**
 * ButterKnife binding for BusinessFeedback0Activity (activity_business_feedback0). It fills the
 * view fields and wires btnFbSubmit to click().
 */
public class BusinessFeedback0Activity_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: unbind nulls it, so a second unbind throws.
   */
  private BusinessFeedback0Activity target;

  /**
   * Kept separately because unbind nulls target.btnFbSubmit before it removes the listener.
   */
  private View btnFbSubmitView;

  public BusinessFeedback0Activity_ViewBinding(BusinessFeedback0Activity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessFeedback0Activity_ViewBinding(final BusinessFeedback0Activity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type.
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    target.tvFbContaNo = Utils.findRequiredViewAsType(source, R.id.tvFbContaNo, "field 'tvFbContaNo'", TextView.class);
    target.tvFbCertificateNo = Utils.findRequiredViewAsType(source, R.id.tvFbCertificateNo, "field 'tvFbCertificateNo'", TextView.class);
    target.tvFbPickupAddress = Utils.findRequiredViewAsType(source, R.id.tvFbPickupAddress, "field 'tvFbPickupAddress'", TextView.class);
    target.tvFbReturnAddress = Utils.findRequiredViewAsType(source, R.id.tvFbReturnAddress, "field 'tvFbReturnAddress'", TextView.class);
    target.tvFbStatus = Utils.findRequiredViewAsType(source, R.id.tvFbStatus, "field 'tvFbStatus'", TextView.class);
    target.llFbEdit = Utils.findRequiredViewAsType(source, R.id.llFbEdit, "field 'llFbEdit'", LinearLayout.class);
    target.etFbRemark = Utils.findRequiredViewAsType(source, R.id.etFbRemark, "field 'etFbRemark'", EditText.class);
    target.tvFbCount = Utils.findRequiredViewAsType(source, R.id.tvFbCount, "field 'tvFbCount'", TextView.class);
    target.tvFbRecordsHint = Utils.findRequiredViewAsType(source, R.id.tvFbRecordsHint, "field 'tvFbRecordsHint'", TextView.class);
    target.llFbRecords = Utils.findRequiredViewAsType(source, R.id.llFbRecords, "field 'llFbRecords'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler, hence the combined description in
    // the error text.
    view = Utils.findRequiredView(source, R.id.btnFbSubmit, "field 'btnFbSubmit' and method 'click'");
    target.btnFbSubmit = Utils.castView(view, R.id.btnFbSubmit, "field 'btnFbSubmit'", Button.class);
    btnFbSubmitView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been
    // dispatched, so a quick double tap reaches click() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessFeedback0Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails at the guard above.
    this.target = null;

    target.flStatus = null;
    target.toolbar = null;
    target.lBar = null;
    target.tvFbContaNo = null;
    target.tvFbCertificateNo = null;
    target.tvFbPickupAddress = null;
    target.tvFbReturnAddress = null;
    target.tvFbStatus = null;
    target.llFbEdit = null;
    target.etFbRemark = null;
    target.tvFbCount = null;
    target.btnFbSubmit = null;
    target.tvFbRecordsHint = null;
    target.llFbRecords = null;

    // Removing the listener drops the listener's reference to the activity along with the field.
    btnFbSubmitView.setOnClickListener(null);
    btnFbSubmitView = null;
  }
}

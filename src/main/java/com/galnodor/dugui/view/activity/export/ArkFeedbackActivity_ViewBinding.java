/*
 * Looks up the feedback screen's header fields, the hint text and the records container under the
 * given root and stores them in the activity's fields. unbind nulls them again. llArkRecords and
 * tvArkHint bound here are the views that the activity passes to its static feedback loader.
 */
package com.galnodor.dugui.view.activity.export;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnodor.dugui.R;

/**
 * ButterKnife binding for ArkFeedbackActivity: fills its @BindView fields.
 */
public class ArkFeedbackActivity_ViewBinding implements Unbinder {
  private ArkFeedbackActivity target;

  public ArkFeedbackActivity_ViewBinding(ArkFeedbackActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ArkFeedbackActivity_ViewBinding(ArkFeedbackActivity target, View source) {
    this.target = target;

    // Each view is required: a missing id or a view of another class fails the binding, and the
    // quoted text names the field in that error.
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    target.tvArkContaNo = Utils.findRequiredViewAsType(source, R.id.tvArkContaNo, "field 'tvArkContaNo'", TextView.class);
    target.tvArkCertificateNo = Utils.findRequiredViewAsType(source, R.id.tvArkCertificateNo, "field 'tvArkCertificateNo'", TextView.class);
    target.tvArkLoading = Utils.findRequiredViewAsType(source, R.id.tvArkLoading, "field 'tvArkLoading'", TextView.class);
    target.tvArkPickup = Utils.findRequiredViewAsType(source, R.id.tvArkPickup, "field 'tvArkPickup'", TextView.class);
    target.tvArkReturn = Utils.findRequiredViewAsType(source, R.id.tvArkReturn, "field 'tvArkReturn'", TextView.class);
    target.tvArkHint = Utils.findRequiredViewAsType(source, R.id.tvArkHint, "field 'tvArkHint'", TextView.class);
    target.llArkRecords = Utils.findRequiredViewAsType(source, R.id.llArkRecords, "field 'llArkRecords'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ArkFeedbackActivity target = this.target;
    // A second unbind throws, because the stored target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, a feedback response that still arrives and touches the hint or the
    // container would see null fields.
    target.flStatus = null;
    target.toolbar = null;
    target.lBar = null;
    target.tvArkContaNo = null;
    target.tvArkCertificateNo = null;
    target.tvArkLoading = null;
    target.tvArkPickup = null;
    target.tvArkReturn = null;
    target.tvArkHint = null;
    target.llArkRecords = null;
  }
}

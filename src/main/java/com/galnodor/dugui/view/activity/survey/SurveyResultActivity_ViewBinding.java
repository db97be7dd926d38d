/*
 * Finds six views of the survey result screen by id and assigns them to the activity's fields;
 * unbind clears them again. No click listeners are wired here, so unbind has nothing else to
 * release.
 */
package com.galnodor.dugui.view.activity.survey;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnodor.dugui.R;

/**
 * ButterKnife binding for SurveyResultActivity: fills its @BindView fields.
 */
public class SurveyResultActivity_ViewBinding implements Unbinder {
  private SurveyResultActivity target;

  public SurveyResultActivity_ViewBinding(SurveyResultActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SurveyResultActivity_ViewBinding(SurveyResultActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw with the field name in the message,
    // so the layout and the fields must stay in step.
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    target.tvSurveyTitle = Utils.findRequiredViewAsType(source, R.id.tvSurveyTitle, "field 'tvSurveyTitle'", TextView.class);
    target.tvSurveyHint = Utils.findRequiredViewAsType(source, R.id.tvSurveyHint, "field 'tvSurveyHint'", TextView.class);
    target.llSurveyQuestions = Utils.findRequiredViewAsType(source, R.id.llSurveyQuestions, "field 'llSurveyQuestions'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SurveyResultActivity target = this.target;
    // Calling unbind twice throws, because target is nulled first and the second call reaches this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flStatus = null;
    target.toolbar = null;
    target.lBar = null;
    target.tvSurveyTitle = null;
    target.tvSurveyHint = null;
    target.llSurveyQuestions = null;
  }
}

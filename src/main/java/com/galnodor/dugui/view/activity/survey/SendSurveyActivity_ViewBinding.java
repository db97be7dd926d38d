/*
 * Connects the survey form's views to the activity's fields and routes taps on the submit button
 * to the activity's click method, then undoes both on unbind. The one-argument constructor
 * searches the window's decor view, so the layout must already be set. The submit button's view is
 * kept in its own field because unbind needs it to remove the listener after the activity's fields
 * have been cleared.
 */
package com.galnodor.dugui.view.activity.survey;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnodor.dugui.R;

/**
 * ButterKnife binding for SendSurveyActivity: fills its @BindView fields and wires its @OnClick methods.
 */
public class SendSurveyActivity_ViewBinding implements Unbinder {
  private SendSurveyActivity target;

  /**
   * Held apart from target.btnSurveySubmit so that the listener can still be detached in unbind.
   */
  private View viewBtnSurveySubmit;

  public SendSurveyActivity_ViewBinding(SendSurveyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendSurveyActivity_ViewBinding(final SendSurveyActivity target, View source) {
    this.target = target;

    View view;
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
    target.tvSurveyTitle = Utils.findRequiredViewAsType(source, R.id.tvSurveyTitle, "field 'tvSurveyTitle'", TextView.class);
    target.tvSurveyHint = Utils.findRequiredViewAsType(source, R.id.tvSurveyHint, "field 'tvSurveyHint'", TextView.class);
    target.llSurveyQuestions = Utils.findRequiredViewAsType(source, R.id.llSurveyQuestions, "field 'llSurveyQuestions'", LinearLayout.class);
    // One lookup serves both the field and the click wiring, and the error text names both uses,
    // so a missing id points at each of them.
    view = Utils.findRequiredView(source, R.id.btnSurveySubmit, "field 'btnSurveySubmit' and method 'click'");
    target.btnSurveySubmit = Utils.castView(view, R.id.btnSurveySubmit, "field 'btnSurveySubmit'", Button.class);
    viewBtnSurveySubmit = view;
    // The debouncing listener ignores further taps until the main thread has run again after one
    // is handled. This works on top of the activity disabling the button itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendSurveyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flStatus = null;
    target.toolbar = null;
    target.lBar = null;
    target.tvSurveyTitle = null;
    target.tvSurveyHint = null;
    target.llSurveyQuestions = null;
    target.btnSurveySubmit = null;

    // Removing the listener stops a later tap from calling into an activity whose views have been
    // unbound.
    viewBtnSurveySubmit.setOnClickListener(null);
    viewBtnSurveySubmit = null;
  }
}

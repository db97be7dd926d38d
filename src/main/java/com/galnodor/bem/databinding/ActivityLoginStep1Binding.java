/*
 * Holds the views of the first login step's layout, including two app widgets, stored once in
 * final fields by a subclass constructor. The inflate and bind overloads call ViewDataBinding with
 * R.layout.activity_login_step1. Where no component is passed, they fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.galnodor.bem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnodor.bem.R;
import com.galnodor.bem.view.widget.LoginAuthStepView;
import com.galnodor.bem.view.widget.PassWordLayout;

/**
 * Holds typed references to the views of R.layout.activity_login_step1: the step bar, the phone the
 * code went to, the 6-cell code input, the alert line and the resend countdown.
 */
public abstract class ActivityLoginStep1Binding extends ViewDataBinding {
  /**
   * Typed as the app's PassWordLayout, so callers can reach its own methods without a cast.
   */
  @NonNull
  public final PassWordLayout passLayout;

  @NonNull
  public final LoginAuthStepView stepView;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvTips2;

  /**
   * Parameters follow alphabetical field order, not layout order, and a subclass has to match that
   * order when passing its mapped views.
   */
  protected ActivityLoginStep1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      PassWordLayout passLayout, LoginAuthStepView stepView, TextView tvAlert, TextView tvCountDown,
      TextView tvTips2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passLayout = passLayout;
    this.stepView = stepView;
    this.tvAlert = tvAlert;
    this.tvCountDown = tvCountDown;
    this.tvTips2 = tvTips2;
  }

  @NonNull
  public static ActivityLoginStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters.
    return ViewDataBinding.<ActivityLoginStep1Binding>inflateInternal(inflater, R.layout.activity_login_step1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent view.
    return ViewDataBinding.<ActivityLoginStep1Binding>inflateInternal(inflater, R.layout.activity_login_step1, null, false, component);
  }

  public static ActivityLoginStep1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginStep1Binding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from R.layout.activity_login_step1; the result is cast to this
    // type.
    return (ActivityLoginStep1Binding)bind(component, view, R.layout.activity_login_step1);
  }
}

/*
 * Holds the login2 layout's views, which the subclass constructor stores in final fields. The
 * inflate overloads without a component, and bind(View), pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call ViewDataBinding
 * with R.layout.activity_login2.
 */
package com.galnodor.bem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnodor.bem.R;

/**
 * Holds typed references to the views of R.layout.activity_login2: phone and SMS-code fields, the
 * code button, the tip line and the login button.
 */
public abstract class ActivityLogin2Binding extends ViewDataBinding {
  /**
   * All five fields are non-null because the subclass reads each one from a view that has an id in
   * this layout.
   */
  @NonNull
  public final Button btnAuthCode;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etAuthCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvTip;

  /**
   * Parameters come in alphabetical order; the subclass reorders its slots to match and passes 0
   * observed fields.
   */
  protected ActivityLogin2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAuthCode, Button btnNext, EditText etAuthCode, EditText etPhone, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAuthCode = btnAuthCode;
    this.btnNext = btnNext;
    this.etAuthCode = etAuthCode;
    this.etPhone = etPhone;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root; with false, root only lends its
    // layout parameters.
    return ViewDataBinding.<ActivityLogin2Binding>inflateInternal(inflater, R.layout.activity_login2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no container layout parameters.
    return ViewDataBinding.<ActivityLogin2Binding>inflateInternal(inflater, R.layout.activity_login2, null, false, component);
  }

  public static ActivityLogin2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogin2Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from R.layout.activity_login2 and casts the result to this
    // type.
    return (ActivityLogin2Binding)bind(component, view, R.layout.activity_login2);
  }
}

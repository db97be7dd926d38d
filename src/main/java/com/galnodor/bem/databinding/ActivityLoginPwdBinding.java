/*
 * Holds the password-login layout's views, which the subclass constructor sets once in final
 * fields. The inflate and bind overloads lead to ViewDataBinding with R.layout.activity_login_pwd.
 * They use DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.galnodor.bem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnodor.bem.R;

/**
 * Holds typed references to the views of R.layout.activity_login_pwd: the phone shown, the alert
 * line, the gesture grid's container and the forgotten-password link.
 */
public abstract class ActivityLoginPwdBinding extends ViewDataBinding {
  /**
   * Typed as FrameLayout, so children can be added to it through this field.
   */
  @NonNull
  public final FrameLayout flGesture;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvPhone;

  /**
   * Views arrive in alphabetical order, and the subclass passes 0 for the count of observed
   * fields.
   */
  protected ActivityLoginPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flGesture, TextView tvAlert, TextView tvForget, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flGesture = flGesture;
    this.tvAlert = tvAlert;
    this.tvForget = tvForget;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new root is added to root; with false, root is used only for
    // layout parameters.
    return ViewDataBinding.<ActivityLoginPwdBinding>inflateInternal(inflater, R.layout.activity_login_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A parentless inflate: nothing is attached, and no container layout parameters apply.
    return ViewDataBinding.<ActivityLoginPwdBinding>inflateInternal(inflater, R.layout.activity_login_pwd, null, false, component);
  }

  public static ActivityLoginPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to come from R.layout.activity_login_pwd; the result is cast to this type.
    return (ActivityLoginPwdBinding)bind(component, view, R.layout.activity_login_pwd);
  }
}

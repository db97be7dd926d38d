/*
 * Gives typed access to the activity_login_step3 layout's frame layout, step view and two text
 * views. It creates the layout through inflate or wraps an existing tree through bind. Each
 * overload that lacks a component supplies DataBindingUtil's default and delegates to the variant
 * that takes one. Both routes reach ViewDataBinding with the activity_login_step3 layout id, so
 * the fields refer to that layout's views.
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
import com.galnodor.bem.view.widget.LoginAuthStepView;

public abstract class ActivityLoginStep3Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flGesture;

  @NonNull
  public final LoginAuthStepView stepView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView tvAlert;

  /**
   * Hands the root and the local field count to ViewDataBinding, then keeps the four view
   * references, which never change afterwards.
   */
  protected ActivityLoginStep3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flGesture, LoginAuthStepView stepView, TextView textView10, TextView tvAlert) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flGesture = flGesture;
    this.stepView = stepView;
    this.textView10 = textView10;
    this.tvAlert = tvAlert;
  }

  @NonNull
  public static ActivityLoginStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new view tree is added to root as part of inflation. When it
    // is false, root is used only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginStep3Binding>inflateInternal(inflater, R.layout.activity_login_step3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag leave the root view detached, and it has no parent layout
    // params.
    return ViewDataBinding.<ActivityLoginStep3Binding>inflateInternal(inflater, R.layout.activity_login_step3, null, false, component);
  }

  public static ActivityLoginStep3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginStep3Binding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_login_step3 tree for this cast to match the layout's
    // binding.
    return (ActivityLoginStep3Binding)bind(component, view, R.layout.activity_login_step3);
  }
}

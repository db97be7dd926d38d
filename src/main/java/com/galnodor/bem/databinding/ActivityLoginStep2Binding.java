/*
 * Wraps the activity_login_step2 layout in an object whose final fields point at its frame layout,
 * step view and two text views, so callers reach them without finding views by id. The static
 * inflate methods build the view tree from the layout resource and wrap it. The bind methods wrap
 * a tree that already exists. Overloads without a component pass DataBindingUtil's default
 * component, and every path ends in ViewDataBinding's inflateInternal or bind with the same layout
 * id.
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

public abstract class ActivityLoginStep2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flGesture;

  @NonNull
  public final LoginAuthStepView stepView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView tvAlert;

  /**
   * Receives views already located in the inflated tree. The base constructor takes the root and
   * the count of observed local fields before the view references are stored.
   */
  protected ActivityLoginStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flGesture, LoginAuthStepView stepView, TextView textView10, TextView tvAlert) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flGesture = flGesture;
    this.stepView = stepView;
    this.textView10 = textView10;
    this.tvAlert = tvAlert;
  }

  @NonNull
  public static ActivityLoginStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the returned root view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginStep2Binding>inflateInternal(inflater, R.layout.activity_login_step2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached
    // until the caller adds it.
    return ViewDataBinding.<ActivityLoginStep2Binding>inflateInternal(inflater, R.layout.activity_login_step2, null, false, component);
  }

  public static ActivityLoginStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginStep2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a tree inflated from activity_login_step2.
    return (ActivityLoginStep2Binding)bind(component, view, R.layout.activity_login_step2);
  }
}

/*
 * Holds the phone-login layout's views, which the subclass constructor stores in final fields.
 * Every inflate and bind overload ends in ViewDataBinding with R.layout.activity_login_phone. The
 * forms without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.galnodor.bem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnodor.bem.R;

/**
 * Holds typed references to the views of R.layout.activity_login_phone: the phone field, the alert
 * line, the next button and the agreement row.
 */
public abstract class ActivityLoginPhoneBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  /**
   * Typed as CheckBox, so callers can read its checked state without a cast.
   */
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTermsUser;

  /**
   * Views are passed in alphabetical field order, and the subclass supplies 0 for the
   * observed-field count.
   */
  protected ActivityLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, CheckBox cbAgree, EditText etPhone, TextView tvAlert, TextView tvPrivacy,
      TextView tvTermsUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.cbAgree = cbAgree;
    this.etPhone = etPhone;
    this.tvAlert = tvAlert;
    this.tvPrivacy = tvPrivacy;
    this.tvTermsUser = tvTermsUser;
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new binding's root is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityLoginPhoneBinding>inflateInternal(inflater, R.layout.activity_login_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no container layout parameters apply and nothing is attached.
    return ViewDataBinding.<ActivityLoginPhoneBinding>inflateInternal(inflater, R.layout.activity_login_phone, null, false, component);
  }

  public static ActivityLoginPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from R.layout.activity_login_phone and returns its binding cast to
    // this type.
    return (ActivityLoginPhoneBinding)bind(component, view, R.layout.activity_login_phone);
  }
}

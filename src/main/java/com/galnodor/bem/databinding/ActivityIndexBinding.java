/*
 * Holds the index layout's views, which the concrete subclass maps and passes to the constructor,
 * which stores each one in a final field. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_index. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.galnodor.bem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnodor.bem.R;

/**
 * Holds typed references to the views of R.layout.activity_index: the fragment container and the
 * bottom bar's three tabs, each with an icon, a title and an unread-count badge.
 */
public abstract class ActivityIndexBinding extends ViewDataBinding {
  /**
   * Declared non-null because the subclass fills all fourteen fields from views that carry ids in
   * this layout.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flTab0;

  @NonNull
  public final FrameLayout flTab1;

  @NonNull
  public final FrameLayout flTab2;

  @NonNull
  public final ImageView ivTab0;

  @NonNull
  public final ImageView ivTab1;

  @NonNull
  public final ImageView ivTab2;

  @NonNull
  public final LinearLayout llTabBar;

  @NonNull
  public final TextView tvBadge0;

  @NonNull
  public final TextView tvBadge1;

  @NonNull
  public final TextView tvBadge2;

  @NonNull
  public final TextView tvTab0;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the subclass
   * passes 0. The views arrive in alphabetical name order, not layout order.
   */
  protected ActivityIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, FrameLayout flTab0, FrameLayout flTab1, FrameLayout flTab2,
      ImageView ivTab0, ImageView ivTab1, ImageView ivTab2, LinearLayout llTabBar,
      TextView tvBadge0, TextView tvBadge1, TextView tvBadge2, TextView tvTab0, TextView tvTab1,
      TextView tvTab2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.flTab0 = flTab0;
    this.flTab1 = flTab1;
    this.flTab2 = flTab2;
    this.ivTab0 = ivTab0;
    this.ivTab1 = ivTab1;
    this.ivTab2 = ivTab2;
    this.llTabBar = llTabBar;
    this.tvBadge0 = tvBadge0;
    this.tvBadge1 = tvBadge1;
    this.tvBadge2 = tvBadge2;
    this.tvTab0 = tvTab0;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
  }

  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot work as in LayoutInflater.inflate: with attachToRoot false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityIndexBinding>inflateInternal(inflater, R.layout.activity_index, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ActivityIndexBinding>inflateInternal(inflater, R.layout.activity_index, null, false, component);
  }

  public static ActivityIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of a view inflated from R.layout.activity_index; the
    // returned binding is cast to this type.
    return (ActivityIndexBinding)bind(component, view, R.layout.activity_index);
  }
}

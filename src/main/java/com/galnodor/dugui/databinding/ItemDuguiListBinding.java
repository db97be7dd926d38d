/*
 * Abstract data-binding class for the item_dugui_list layout: it declares one final TextView field
 * per view with an id, and its static inflate and bind methods create or attach a binding for that
 * layout. Locating the views and filling these fields is done by the Impl subclass, which passes
 * them in through the protected constructor.
 */
package com.galnodor.dugui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnodor.dugui.R;

/**
 * Holds typed references to the views of R.layout.item_dugui_list: the pickup and return places,
 * the container, owner, operator, amount and deadline texts of one dugui bill.
 */
public abstract class ItemDuguiListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBuliaoType;

  @NonNull
  public final TextView tvBusineAmount;

  @NonNull
  public final TextView tvContaSize;

  @NonNull
  public final TextView tvContaStatus;

  @NonNull
  public final TextView tvFinalPickupName;

  @NonNull
  public final TextView tvFinalReturnName;

  @NonNull
  public final TextView tvOpCompName;

  @NonNull
  public final TextView tvOwnerCode;

  @NonNull
  public final TextView tvValidTime;

  /**
   * Receives the nine TextViews already found by the subclass; the fields are final, so they stay
   * fixed for the binding's life, and _localFieldCount tells the base class how many observable
   * fields to track.
   */
  protected ItemDuguiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBuliaoType, TextView tvBusineAmount, TextView tvContaSize, TextView tvContaStatus,
      TextView tvFinalPickupName, TextView tvFinalReturnName, TextView tvOpCompName,
      TextView tvOwnerCode, TextView tvValidTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBuliaoType = tvBuliaoType;
    this.tvBusineAmount = tvBusineAmount;
    this.tvContaSize = tvContaSize;
    this.tvContaStatus = tvContaStatus;
    this.tvFinalPickupName = tvFinalPickupName;
    this.tvFinalReturnName = tvFinalReturnName;
    this.tvOpCompName = tvOpCompName;
    this.tvOwnerCode = tvOwnerCode;
    this.tvValidTime = tvValidTime;
  }

  /**
   * Uses the default binding component; the row is inflated into root and attached to it only when
   * attachToRoot is true.
   */
  @NonNull
  public static ItemDuguiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDuguiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_dugui_list and returns its binding; the type argument
    // only fixes the return type.
    return ViewDataBinding.<ItemDuguiListBinding>inflateInternal(inflater, R.layout.item_dugui_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDuguiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the row's layout params are not resolved against any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDuguiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDuguiListBinding>inflateInternal(inflater, R.layout.item_dugui_list, null, false, component);
  }

  public static ItemDuguiListBinding bind(@NonNull View view) {
    // view must be the root of an inflated item_dugui_list; bind resolves the binding for that
    // layout id, and the cast then yields this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDuguiListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDuguiListBinding)bind(component, view, R.layout.item_dugui_list);
  }
}

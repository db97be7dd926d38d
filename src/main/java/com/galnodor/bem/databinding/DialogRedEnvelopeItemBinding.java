/*
 * Binds the dialog_red_envelope_item layout to five text views: amount each, end time,
 * participation, name and remaining. Callers can set their text directly. The inflate overloads
 * create the views from the layout resource. The bind overloads wrap a view tree inflated earlier.
 * Each variant without a component argument fills in DataBindingUtil's default component and
 * forwards to the one that takes it, so there is a single inflate route and a single bind route
 * into ViewDataBinding.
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

public abstract class DialogRedEnvelopeItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEachAmount;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvParticipated;

  @NonNull
  public final TextView tvRedEnvelopeName;

  @NonNull
  public final TextView tvRemnant;

  /**
   * The base constructor takes the root view and the number of observed local fields, and the five
   * text views are stored once as final, non-null fields.
   */
  protected DialogRedEnvelopeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvEachAmount, TextView tvEndTime, TextView tvParticipated,
      TextView tvRedEnvelopeName, TextView tvRemnant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEachAmount = tvEachAmount;
    this.tvEndTime = tvEndTime;
    this.tvParticipated = tvParticipated;
    this.tvRedEnvelopeName = tvRedEnvelopeName;
    this.tvRemnant = tvRemnant;
  }

  @NonNull
  public static DialogRedEnvelopeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot false, root only shapes layout params, and the root view
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRedEnvelopeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRedEnvelopeItemBinding>inflateInternal(inflater, R.layout.dialog_red_envelope_item, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRedEnvelopeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRedEnvelopeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add binding's root view to a
    // container itself.
    return ViewDataBinding.<DialogRedEnvelopeItemBinding>inflateInternal(inflater, R.layout.dialog_red_envelope_item, null, false, component);
  }

  public static DialogRedEnvelopeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedEnvelopeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast on the assumption that view came from dialog_red_envelope_item.
    return (DialogRedEnvelopeItemBinding)bind(component, view, R.layout.dialog_red_envelope_item);
  }
}

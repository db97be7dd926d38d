/*
 * Declares the typed view fields for the update-app screen and the static ways to obtain them. The
 * inflate overloads without a component fetch DataBindingUtil's default component and pass it to
 * the deprecated overloads, which inflate R.layout.activity_update_app through inflateInternal.
 * bind does the same for a view that is already inflated. The subclass constructor sets the fields
 * once, from the views it maps.
 */
package com.galnodor.bem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnodor.bem.R;

/**
 * Holds typed references to the views of R.layout.activity_update_app: the version line, the update
 * button and the terms, privacy and ICP links.
 */
public abstract class ActivityUpdateAppBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTermsUser;

  @NonNull
  public final TextView tvVersion;

  protected ActivityUpdateAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUpdate, TextView tvIcp, TextView tvPrivacy, TextView tvTermsUser,
      TextView tvVersion) {
    // _localFieldCount passes through to ViewDataBinding, which sizes its observable-field
    // tracking from it; the shown subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.tvIcp = tvIcp;
    this.tvPrivacy = tvPrivacy;
    this.tvTermsUser = tvTermsUser;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateAppBinding>inflateInternal(inflater, R.layout.activity_update_app, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated unattached, so its root gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateAppBinding>inflateInternal(inflater, R.layout.activity_update_app, null, false, component);
  }

  public static ActivityUpdateAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.activity_update_app; the library
    // resolves the binding class from that layout id.
    return (ActivityUpdateAppBinding)bind(component, view, R.layout.activity_update_app);
  }
}

/*
 * Gives typed access to the eight id-bearing views of activity_app_info through final fields and
 * holds no binding variables. Every static inflate and bind overload ends in a ViewDataBinding
 * helper keyed by R.layout.activity_app_info. ActivityAppInfoBindingImpl finds the views and
 * passes them to the constructor.
 */
package com.calnemex.proofx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calnemex.proofx.R;

/**
 * Data binding type for activity_app_info. It is abstract, so instances come from the
 * ViewDataBinding inflate and bind helpers, never from direct construction.
 */
public abstract class ActivityAppInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCheckUpdate;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGw;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvVersion;

  /**
   * Views arrive already found, in field-name order. Seven parameters are TextViews, so two
   * swapped arguments still compile but wire a field to the wrong view.
   */
  protected ActivityAppInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBack, TextView tvAgreement, TextView tvCheckUpdate, TextView tvEmail,
      TextView tvGw, TextView tvIcp, TextView tvPolicy, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBack = llBack;
    this.tvAgreement = tvAgreement;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvEmail = tvEmail;
    this.tvGw = tvGw;
    this.tvIcp = tvIcp;
    this.tvPolicy = tvPolicy;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passes the default component from DataBindingUtil. The parent supplies the root's layout
    // params even when attachToParent is false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppInfoBinding>inflateInternal(inflater, R.layout.activity_app_info, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root gets no layout params from a container, and the
    // caller must add it to the view tree itself.
    return ViewDataBinding.<ActivityAppInfoBinding>inflateInternal(inflater, R.layout.activity_app_info, null, false, component);
  }

  public static ActivityAppInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The concrete binding is resolved from the layout id through the mapper that DataBindingUtil
    // loads, and the cast expects that lookup to yield this type.
    return (ActivityAppInfoBinding)bind(component, view, R.layout.activity_app_info);
  }
}

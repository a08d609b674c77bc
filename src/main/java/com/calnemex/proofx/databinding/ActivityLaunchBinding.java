/*
 * Gives typed access to four id-bearing views of activity_launch, one LinearLayout and three
 * TextViews, and holds no binding variables. Each inflate and bind overload ends in a
 * ViewDataBinding helper keyed by R.layout.activity_launch. ActivityLaunchBindingImpl supplies the
 * views.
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
 * Data binding type for activity_launch. It is abstract, so instances come from the
 * ViewDataBinding inflate and bind helpers, never from direct construction.
 */
public abstract class ActivityLaunchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvNotAgree;

  @NonNull
  public final TextView tvPolicy;

  /**
   * Parameters are in field-name order. The three TextViews share a type, so swapping tvAgree and
   * tvNotAgree would compile yet wire each to the other's view.
   */
  protected ActivityLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAgree, TextView tvAgree, TextView tvNotAgree, TextView tvPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAgree = llAgree;
    this.tvAgree = tvAgree;
    this.tvNotAgree = tvNotAgree;
    this.tvPolicy = tvPolicy;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Uses the default component from DataBindingUtil. The parent supplies the root's layout
    // params even when attachToParent is false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityLaunchBinding>inflateInternal(inflater, R.layout.activity_launch, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root gets no container layout params and stays detached until the caller
    // adds it.
    return ViewDataBinding.<ActivityLaunchBinding>inflateInternal(inflater, R.layout.activity_launch, null, false, component);
  }

  public static ActivityLaunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLaunchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class through the mapper that DataBindingUtil loads, and
    // the cast expects this type back.
    return (ActivityLaunchBinding)bind(component, view, R.layout.activity_launch);
  }
}

/*
 * Gives typed access to five id-bearing views of activity_language, two ImageViews and three
 * LinearLayouts, and holds no binding variables. Every inflate and bind overload goes to a
 * ViewDataBinding helper keyed by R.layout.activity_language. ActivityLanguageBindingImpl finds
 * the views and passes them in.
 */
package com.calnemex.proofx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calnemex.proofx.R;

/**
 * Data binding type for activity_language. It is abstract, so instances come from the
 * ViewDataBinding inflate and bind helpers, never from direct construction.
 */
public abstract class ActivityLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEn;

  @NonNull
  public final ImageView ivZh;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llEn;

  @NonNull
  public final LinearLayout llZh;

  /**
   * Parameters are in field-name order. ivEn and ivZh share a type, as do the three layouts, so
   * swapped arguments compile but wire fields to the wrong views.
   */
  protected ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEn, ImageView ivZh, LinearLayout llBack, LinearLayout llEn, LinearLayout llZh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEn = ivEn;
    this.ivZh = ivZh;
    this.llBack = llBack;
    this.llEn = llEn;
    this.llZh = llZh;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component. The parent still supplies the root's layout params
    // when attachToParent is false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent means no container layout params and no attach, so the caller places the root
    // itself.
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, null, false, component);
  }

  public static ActivityLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class through the mapper that DataBindingUtil loads, and the
    // cast expects this type.
    return (ActivityLanguageBinding)bind(component, view, R.layout.activity_language);
  }
}

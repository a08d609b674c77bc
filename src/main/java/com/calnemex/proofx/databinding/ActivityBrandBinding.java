/*
 * Gives typed access to seven id-bearing views of activity_brand, among them a SmartRefreshLayout
 * and a RecyclerView, and holds no binding variables. All inflate and bind overloads route to
 * ViewDataBinding helpers keyed by R.layout.activity_brand. ActivityBrandBindingImpl finds the
 * views and calls the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calnemex.proofx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Data binding type for activity_brand. It is abstract, so instances come from the
 * ViewDataBinding inflate and bind helpers, never from direct construction.
 * ll_no_data and tv_no_data come from the plain include of layout_no_data, so they are
 * plain views here rather than a LayoutNoDataBinding.
 */
public abstract class ActivityBrandBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBase;

  /**
   * Found through R.id.ll_no_data in slot 6 of the Impl's id map; tvNoData is slot 7.
   */
  @NonNull
  public final LinearLayout llNoData;

  /**
   * Typed as SmartRefreshLayout, so the Impl's cast of slot 4 throws ClassCastException if the
   * layout puts another view type at R.id.refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBrand;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow field-name order. Three LinearLayouts share a type, as do two TextViews, so
   * swapped arguments compile but wire the wrong views.
   */
  protected ActivityBrandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBack, LinearLayout llBase, LinearLayout llNoData,
      SmartRefreshLayout refreshLayout, RecyclerView rvBrand, TextView tvNoData, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBack = llBack;
    this.llBase = llBase;
    this.llNoData = llNoData;
    this.refreshLayout = refreshLayout;
    this.rvBrand = rvBrand;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityBrandBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passes DataBindingUtil's default component. The parent supplies the root's layout params
    // even when attachToParent is false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBrandBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityBrandBinding>inflateInternal(inflater, R.layout.activity_brand, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root gets no container layout params and is not attached, so the
    // caller adds it to the view tree.
    return ViewDataBinding.<ActivityBrandBinding>inflateInternal(inflater, R.layout.activity_brand, null, false, component);
  }

  public static ActivityBrandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBrandBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class through the mapper that DataBindingUtil loads, and
    // the cast expects this type back.
    return (ActivityBrandBinding)bind(component, view, R.layout.activity_brand);
  }
}

/*
 * Holds final references to four views of fragment_collect: a LinearLayout, a SmartRefreshLayout,
 * a RecyclerView and a TextView. The static inflate methods inflate the layout and return its
 * binding, while bind attaches a binding to a tree inflated earlier. All of them give
 * R.layout.fragment_collect to ViewDataBinding helpers that create the concrete subclass. The
 * overloads without a component pass DataBindingUtil's default one.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.calnemex.proofx.R;

/**
 * Data binding type for fragment_collect. It is abstract, so instances come from the
 * ViewDataBinding inflate and bind helpers, never from direct construction.
 */
public abstract class FragmentCollectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBase;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLike;

  @NonNull
  public final TextView tvTotal;

  /**
   * A subclass calls this once the views are found. The fields are assigned here only.
   */
  protected FragmentCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBase, SmartRefreshLayout refreshLayout, RecyclerView rvLike,
      TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBase = llBase;
    this.refreshLayout = refreshLayout;
    this.rvLike = rvLike;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Parent supplies layout parameters. attachToParent decides whether the root is also added to
    // it.
    return ViewDataBinding.<FragmentCollectBinding>inflateInternal(inflater, R.layout.fragment_collect, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached and without container layout parameters.
    return ViewDataBinding.<FragmentCollectBinding>inflateInternal(inflater, R.layout.fragment_collect, null, false, component);
  }

  public static FragmentCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_collect tree.
    return (FragmentCollectBinding)bind(component, view, R.layout.fragment_collect);
  }
}

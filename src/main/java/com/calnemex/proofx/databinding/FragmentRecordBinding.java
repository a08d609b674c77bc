/*
 * Holds four view references for the fragment_record layout, a LinearLayout, a SmartRefreshLayout,
 * a RecyclerView and a TextView, each set once by the protected constructor. The static helpers
 * pass R.layout.fragment_record to ViewDataBinding's inflateInternal or bind. Where no component
 * is given, they fill in DataBindingUtil.getDefaultComponent().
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
 * Data binding type for fragment_record. It is abstract, so instances come from the
 * ViewDataBinding inflate and bind helpers, never from direct construction.
 */
public abstract class FragmentRecordBinding extends ViewDataBinding {
  /**
   * This is the LinearLayout with id ll_base, slot 1 in FragmentRecordBindingImpl. The root is a
   * different LinearLayout, held only by the subclass.
   */
  @NonNull
  public final LinearLayout llBase;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final TextView tvTotal;

  /**
   * The parameters keep the field order; FragmentRecordBindingImpl fills them from slots 1, 3, 4
   * and 2.
   */
  protected FragmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBase, SmartRefreshLayout refreshLayout, RecyclerView rvRecord,
      TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBase = llBase;
    this.refreshLayout = refreshLayout;
    this.rvRecord = rvRecord;
    this.tvTotal = tvTotal;
  }

  /**
   * Inflate variants that take a parent use its layout parameters and attach only when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordBinding>inflateInternal(inflater, R.layout.fragment_record, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordBinding>inflateInternal(inflater, R.layout.fragment_record, null, false, component);
  }

  public static FragmentRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the binding for view through ViewDataBinding with this layout id and casts the result,
   * so view must come from fragment_record.
   */
  @Deprecated
  public static FragmentRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRecordBinding)bind(component, view, R.layout.fragment_record);
  }
}

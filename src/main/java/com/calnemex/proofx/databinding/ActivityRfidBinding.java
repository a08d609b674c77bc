/*
 * Gives typed, final references to nine views of the activity_rfid layout: two LinearLayouts, two
 * RecyclerViews and five TextViews. The static inflate methods create the layout and its binding
 * together, while bind wraps a view tree that was inflated earlier. Both paths pass the layout id
 * to ViewDataBinding helpers, which build the concrete subclass and call the protected
 * constructor. The non-deprecated overloads only add DataBindingUtil's default component and
 * forward to the deprecated ones.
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

/**
 * Data binding type for activity_rfid. It is abstract, so instances come from the
 * ViewDataBinding inflate and bind helpers, never from direct construction.
 */
public abstract class ActivityRfidBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final RecyclerView rvRfid;

  @NonNull
  public final TextView tvBlue;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvToSetting;

  @NonNull
  public final TextView tvUsb;

  /**
   * Only a subclass calls this, once it has located the views. Each argument is stored once in its
   * final field, so the references stay the same for the life of the binding. _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected ActivityRfidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBack, LinearLayout llPermission, RecyclerView rvDevice, RecyclerView rvRfid,
      TextView tvBlue, TextView tvClear, TextView tvScan, TextView tvToSetting, TextView tvUsb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBack = llBack;
    this.llPermission = llPermission;
    this.rvDevice = rvDevice;
    this.rvRfid = rvRfid;
    this.tvBlue = tvBlue;
    this.tvClear = tvClear;
    this.tvScan = tvScan;
    this.tvToSetting = tvToSetting;
    this.tvUsb = tvUsb;
  }

  @NonNull
  public static ActivityRfidBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRfidBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Parent always supplies layout parameters. The root is added to parent only when
    // attachToParent is true.
    return ViewDataBinding.<ActivityRfidBinding>inflateInternal(inflater, R.layout.activity_rfid, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityRfidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRfidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root is inflated detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ActivityRfidBinding>inflateInternal(inflater, R.layout.activity_rfid, null, false, component);
  }

  public static ActivityRfidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRfidBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_rfid tree.
    return (ActivityRfidBinding)bind(component, view, R.layout.activity_rfid);
  }
}

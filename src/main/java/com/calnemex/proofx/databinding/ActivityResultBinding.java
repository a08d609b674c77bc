/*
 * Gives typed access to twenty-one views of activity_result through final fields set once by the
 * constructor: one FrameLayout, three ImageViews, nine LinearLayouts, two RecyclerViews and six
 * TextViews. Static inflate overloads build a new tree from the layout, and bind wraps one already
 * inflated. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated version that does the work.
 */
package com.calnemex.proofx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnemex.proofx.R;

/**
 * Data binding type for activity_result. It is abstract, so instances come from the
 * ViewDataBinding inflate and bind helpers, never from direct construction.
 */
public abstract class ActivityResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flData;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPassIcon;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llConfig;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llFlagship;

  @NonNull
  public final LinearLayout llLocationPermission;

  @NonNull
  public final LinearLayout llNotProofx;

  @NonNull
  public final LinearLayout llSocial;

  @NonNull
  public final LinearLayout llTrace;

  @NonNull
  public final LinearLayout llWarning;

  /**
   * Both lists hold only the view; nothing appears until a caller sets a layout manager and an
   * adapter.
   */
  @NonNull
  public final RecyclerView rvFlagship;

  @NonNull
  public final RecyclerView rvSocial;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPassDesc;

  @NonNull
  public final TextView tvPassWord;

  @NonNull
  public final TextView tvToSetting;

  @NonNull
  public final TextView tvWarning;

  /**
   * The long parameter list is positional and sorted by field name, and the subclass must pass the
   * views in exactly this order. Two LinearLayouts swapped by mistake would still compile but
   * would point the fields at the wrong views.
   */
  protected ActivityResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flData, ImageView ivLogo, ImageView ivPassIcon, ImageView ivWarning,
      LinearLayout llBack, LinearLayout llConfig, LinearLayout llCount, LinearLayout llFlagship,
      LinearLayout llLocationPermission, LinearLayout llNotProofx, LinearLayout llSocial,
      LinearLayout llTrace, LinearLayout llWarning, RecyclerView rvFlagship, RecyclerView rvSocial,
      TextView tvCount, TextView tvInfo, TextView tvPassDesc, TextView tvPassWord,
      TextView tvToSetting, TextView tvWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flData = flData;
    this.ivLogo = ivLogo;
    this.ivPassIcon = ivPassIcon;
    this.ivWarning = ivWarning;
    this.llBack = llBack;
    this.llConfig = llConfig;
    this.llCount = llCount;
    this.llFlagship = llFlagship;
    this.llLocationPermission = llLocationPermission;
    this.llNotProofx = llNotProofx;
    this.llSocial = llSocial;
    this.llTrace = llTrace;
    this.llWarning = llWarning;
    this.rvFlagship = rvFlagship;
    this.rvSocial = rvSocial;
    this.tvCount = tvCount;
    this.tvInfo = tvInfo;
    this.tvPassDesc = tvPassDesc;
    this.tvPassWord = tvPassWord;
    this.tvToSetting = tvToSetting;
    this.tvWarning = tvWarning;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, and the root is added to parent only when attachToParent is
    // true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityResultBinding>inflateInternal(inflater, R.layout.activity_result, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes are not applied until the view is added to
    // a container.
    return ViewDataBinding.<ActivityResultBinding>inflateInternal(inflater, R.layout.activity_result, null, false, component);
  }

  public static ActivityResultBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless the app set one through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from activity_result.
    return (ActivityResultBinding)bind(component, view, R.layout.activity_result);
  }
}

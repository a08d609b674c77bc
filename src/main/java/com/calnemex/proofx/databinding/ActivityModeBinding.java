/*
 * Gives callers typed, final references to twelve views of activity_mode, among them a
 * FlexibleLayout, a NestedScrollView, a WebView and a RecyclerView, all set once by the
 * constructor. Static inflate overloads build a new tree from the layout, and bind wraps one that
 * is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that do the work.
 */
package com.calnemex.proofx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnemex.proofx.R;
import com.calnemex.proofx.view.FlexibleLayout;

/**
 * Data binding type for activity_mode. It is abstract, so instances come from the
 * ViewDataBinding inflate and bind helpers, never from direct construction.
 */
public abstract class ActivityModeBinding extends ViewDataBinding {
  @NonNull
  public final FlexibleLayout flexible;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMore;

  /**
   * Only the view is held; as with any RecyclerView, nothing shows until a layout manager and an
   * adapter are set.
   */
  @NonNull
  public final RecyclerView rvMode;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * Typed as a WebView, so it has no setText; content goes in through WebView methods such as
   * loadData.
   */
  @NonNull
  public final WebView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewTimes;

  /**
   * Each field is set exactly once here, which is what lets them be final; the subclass must pass
   * the views in this parameter order.
   */
  protected ActivityModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexibleLayout flexible, ImageView ivAvatar, ImageView ivBg, LinearLayout llBack,
      LinearLayout llContent, LinearLayout llMore, RecyclerView rvMode,
      NestedScrollView scrollview, WebView tvContent, TextView tvName, TextView tvTitle,
      TextView tvViewTimes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexible = flexible;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.llBack = llBack;
    this.llContent = llContent;
    this.llMore = llMore;
    this.rvMode = rvMode;
    this.scrollview = scrollview;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvViewTimes = tvViewTimes;
  }

  @NonNull
  public static ActivityModeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates activity_mode, taking layout params from parent and adding the root to it only when
    // attachToParent is true.
    return ViewDataBinding.<ActivityModeBinding>inflateInternal(inflater, R.layout.activity_mode, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes have nothing to build params from and are
    // dropped.
    return ViewDataBinding.<ActivityModeBinding>inflateInternal(inflater, R.layout.activity_mode, null, false, component);
  }

  public static ActivityModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an already inflated activity_mode tree; the cast assumes the view came from that
    // layout.
    return (ActivityModeBinding)bind(component, view, R.layout.activity_mode);
  }
}

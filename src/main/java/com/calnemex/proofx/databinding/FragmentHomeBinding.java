/*
 * Provides final references to nine views of fragment_home: a Banner, an EditText, an ImageView, a
 * LottieAnimationView, a SmartRefreshLayout and four TextViews. Callers get an instance from
 * inflate, which creates the layout and binding together, or from bind, which wraps a tree
 * inflated elsewhere. Every overload ends in a ViewDataBinding helper given
 * R.layout.fragment_home. The non-deprecated overloads add DataBindingUtil's default component and
 * forward to the deprecated ones.
 */
package com.calnemex.proofx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import com.calnemex.proofx.R;

/**
 * Data binding type for fragment_home. It is abstract, so instances come from the
 * ViewDataBinding inflate and bind helpers, never from direct construction.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final EditText etBrandSearch;

  @NonNull
  public final ImageView ivConfig;

  @NonNull
  public final LottieAnimationView lottieAvatar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNfc;

  @NonNull
  public final TextView tvRfid;

  @NonNull
  public final TextView tvScan;

  /**
   * Only subclasses call this. Parameters follow alphabetical field order, so a subclass must
   * match each view it found to the right position.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, EditText etBrandSearch, ImageView ivConfig, LottieAnimationView lottieAvatar,
      SmartRefreshLayout refreshLayout, TextView tvName, TextView tvNfc, TextView tvRfid,
      TextView tvScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.etBrandSearch = etBrandSearch;
    this.ivConfig = ivConfig;
    this.lottieAvatar = lottieAvatar;
    this.refreshLayout = refreshLayout;
    this.tvName = tvName;
    this.tvNfc = tvNfc;
    this.tvRfid = tvRfid;
    this.tvScan = tvScan;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Parent supplies layout parameters, and attachToParent decides whether the root is also added
    // to it.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // The default component is null unless one has been set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_home tree.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}

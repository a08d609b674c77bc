/*
 * Holds fourteen view references for the fragment_mine layout, each assigned once by the protected
 * constructor from the subclass's mapped array. Every static helper reaches ViewDataBinding:
 * inflate goes through inflateInternal with R.layout.fragment_mine, and bind goes through the
 * layout-aware bind. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.calnemex.proofx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import com.calnemex.proofx.R;
import com.calnemex.proofx.view.FlexibleLayout;

/**
 * Data binding type for fragment_mine. It is abstract, so instances come from the
 * ViewDataBinding inflate and bind helpers, never from direct construction.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * This is the layout's root: FragmentMineBindingImpl takes it from slot 0 of the mapped array.
   */
  @NonNull
  public final FlexibleLayout flexible;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llAppinfo;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llLogoff;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final LottieAnimationView lottieAvatar;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvUsername;

  /**
   * Typed only as View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * _localFieldCount is the number of observable fields the binding tracks;
   * FragmentMineBindingImpl passes 0.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexibleLayout flexible, ImageView ivBg, LinearLayout llAppinfo, LinearLayout llAvatar,
      LinearLayout llContent, LinearLayout llLanguage, LinearLayout llLogin, LinearLayout llLogoff,
      LinearLayout llNickname, LottieAnimationView lottieAvatar, NestedScrollView scrollview,
      TextView tvLogin, TextView tvUsername, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexible = flexible;
    this.ivBg = ivBg;
    this.llAppinfo = llAppinfo;
    this.llAvatar = llAvatar;
    this.llContent = llContent;
    this.llLanguage = llLanguage;
    this.llLogin = llLogin;
    this.llLogoff = llLogoff;
    this.llNickname = llNickname;
    this.lottieAvatar = lottieAvatar;
    this.scrollview = scrollview;
    this.tvLogin = tvLogin;
    this.tvUsername = tvUsername;
    this.viewLine = viewLine;
  }

  /**
   * The parent supplies layout parameters, and the inflated view joins it only when attachToParent
   * is true.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * Binds an already inflated fragment_mine view. The cast in the two-argument form assumes that
   * the binding built for this layout id is this type.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}

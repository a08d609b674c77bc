/*
 * Holds typed, final references to five views of the activity_test layout: a LoginSwitchTypeView,
 * a ViewSwitcher, two LottieAnimationViews and a TextView. Callers get an instance from inflate,
 * which creates the layout and binding together, or from bind, which wraps views inflated
 * elsewhere. Every overload ends in a ViewDataBinding helper given R.layout.activity_test. The
 * non-deprecated overloads just add DataBindingUtil's default component.
 */
package com.calnemex.proofx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import com.calnemex.proofx.R;
import com.calnemex.proofx.view.LoginSwitchTypeView;

/**
 * Data binding type for activity_test. It is abstract, so instances come from the
 * ViewDataBinding inflate and bind helpers, never from direct construction.
 */
public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final LoginSwitchTypeView loginSwitchType;

  @NonNull
  public final ViewSwitcher loginSwitcher;

  @NonNull
  public final LottieAnimationView test;

  @NonNull
  public final LottieAnimationView test1;

  @NonNull
  public final TextView tvSwitchHint;

  /**
   * Only a subclass reaches this. The fields are assigned once here and never reassigned.
   */
  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginSwitchTypeView loginSwitchType, ViewSwitcher loginSwitcher, LottieAnimationView test,
      LottieAnimationView test1, TextView tvSwitchHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginSwitchType = loginSwitchType;
    this.loginSwitcher = loginSwitcher;
    this.test = test;
    this.test1 = test1;
    this.tvSwitchHint = tvSwitchHint;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent. Either way, parent
    // supplies its layout parameters.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }

  public static ActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_test tree.
    return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
  }
}

/*
 * Exposes the main layout's bottom bar and content container as final fields, and offers static
 * ways to get them: inflate a new activity_main tree, or bind a tree that is already inflated.
 * Each overload without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin, which does the work.
 */
package com.calnemex.proofx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calnemex.proofx.R;
import com.calnemex.proofx.view.BottomBar;

/**
 * Data binding type for activity_main. It is abstract, so instances come from the
 * ViewDataBinding inflate and bind helpers, never from direct construction.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * The subclass supplies the views already cast, in this parameter order, and they are stored
   * exactly as given.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomBar bottomBar, FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.flContainer = flContainer;
  }

  /**
   * parent supplies the root's layout params; with attachToParent true, the new root is also added
   * to it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's layout_ attributes with no parent to build params from.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps a view tree inflated from activity_main without inflating anything new.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}

/*
 * Wraps layout_failed, whose only bound view is its LinearLayout root. The root is exposed both
 * through getRoot and as llFailed. bind does no ID lookups; it only rejects null and casts.
 */
package com.calnemex.proofx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnemex.proofx.R;

public final class LayoutFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final LinearLayout llFailed;

  private LayoutFailedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFailed) {
    this.rootView = rootView;
    this.llFailed = llFailed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFailedBinding bind(@NonNull View rootView) {
    // This check makes a null argument fail with the message rootView; without it, the cast of
    // null would succeed and the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout llFailed = (LinearLayout) rootView;

    return new LayoutFailedBinding((LinearLayout) rootView, llFailed);
  }
}

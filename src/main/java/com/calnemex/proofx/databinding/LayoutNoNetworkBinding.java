/*
 * Wraps layout_no_network, whose only bound view is its LinearLayout root. The root is available
 * both through getRoot and as llNoNetwork. bind performs no ID lookups; it rejects null and casts
 * the root.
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

public final class LayoutNoNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout llNoNetwork;

  private LayoutNoNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoNetwork) {
    this.rootView = rootView;
    this.llNoNetwork = llNoNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoNetworkBinding bind(@NonNull View rootView) {
    // Makes a null argument fail right away with the message rootView, since casting null would
    // otherwise succeed and leave null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    LinearLayout llNoNetwork = (LinearLayout) rootView;

    return new LayoutNoNetworkBinding((LinearLayout) rootView, llNoNetwork);
  }
}

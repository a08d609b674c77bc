/*
 * Wraps item_config_third, a layout that is a single ImageView, so bind needs no child lookups and
 * root and ivThird end up as the same view object. inflate inflates without attaching and adds the
 * root to parent only when attachToParent is true.
 */
package com.calnemex.proofx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnemex.proofx.R;

/**
 * Binding for item_config_third, whose only bound view is the root ImageView itself.
 */
public final class ItemConfigThirdBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivThird;

  private ItemConfigThirdBinding(@NonNull ImageView rootView, @NonNull ImageView ivThird) {
    this.rootView = rootView;
    this.ivThird = ivThird;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_config_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigThirdBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the failed child lookup that other bindings would hit
    // first. A root that is not an ImageView fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no search here, because the root view is the ImageView.
    ImageView ivThird = (ImageView) rootView;

    return new ItemConfigThirdBinding((ImageView) rootView, ivThird);
  }
}

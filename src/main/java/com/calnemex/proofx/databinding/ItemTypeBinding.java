/*
 * Wraps the item_type layout: a FrameLayout root holding an ImageView and a LottieAnimationView.
 * bind finds both by ID and keeps them in final fields, or throws naming the first one missing.
 * Callers create the binding once per inflated view, then drive the image and the animation
 * through ivType and lottieDesc.
 */
package com.calnemex.proofx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calnemex.proofx.R;

public final class ItemTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivType;

  /**
   * Lottie's animation view; the element with ID lottie_desc must be this class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieDesc;

  private ItemTypeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivType,
      @NonNull LottieAnimationView lottieDesc) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.lottieDesc = lottieDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; parent.addView below does, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order iv_type, then lottie_desc, so when both are absent the message
    // names iv_type.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.lottie_desc;
      LottieAnimationView lottieDesc = ViewBindings.findChildViewById(rootView, id);
      if (lottieDesc == null) {
        break missingId;
      }

      // The root is cast to FrameLayout to match getRoot's return type; a root of another class
      // fails here even after both lookups have succeeded.
      return new ItemTypeBinding((FrameLayout) rootView, ivType, lottieDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_mode root LinearLayout to an ImageView, a LottieAnimationView and a TextView,
 * looked up by the same three ids item_brand uses. The inflate overloads inflate without
 * attaching, add the root to parent by hand when asked, and then run bind. bind throws a
 * NullPointerException naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calnemex.proofx.R;

/**
 * Typed references for item_mode, whose root is a LinearLayout.
 */
public final class ItemModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LottieAnimationView likeAnimation;

  @NonNull
  public final TextView tvName;

  private ItemModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct,
      @NonNull LottieAnimationView likeAnimation, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.likeAnimation = likeAnimation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters. Attaching happens through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to that lookup.
    missingId: {
      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.likeAnimation;
      LottieAnimationView likeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new ItemModeBinding((LinearLayout) rootView, ivProduct, likeAnimation, tvName);
    }
    // Builds the message from the resource name of id, so it names the view rather than giving a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

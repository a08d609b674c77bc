/*
 * Binds the item_product root LinearLayout to an ImageView and three TextViews. The inflater never
 * attaches the view. addView adds the root to parent when attachToParent is true, and bind then
 * resolves the four children in a fixed order.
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

import com.calnemex.proofx.R;

/**
 * Typed references for item_product, whose root is a LinearLayout.
 */
public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvArticleNo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTagPrice;

  private ItemProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct,
      @NonNull TextView tvArticleNo, @NonNull TextView tvName, @NonNull TextView tvTagPrice) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.tvArticleNo = tvArticleNo;
    this.tvName = tvName;
    this.tvTagPrice = tvTagPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; attaching is left to the addView
    // call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in the order iv_product, tv_article_no, tv_name, tv_tag_price and stop at the
    // first miss, so the error names the earliest missing view in that order.
    missingId: {
      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_article_no;
      TextView tvArticleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleNo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag_price;
      TextView tvTagPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTagPrice == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root must be a LinearLayout for the cast.
      return new ItemProductBinding((LinearLayout) rootView, ivProduct, tvArticleNo, tvName,
          tvTagPrice);
    }
    // id holds the failed lookup, and its resource name is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

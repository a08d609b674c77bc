/*
 * Binds the ten named children of the item_record layout to final fields: a delete button, its
 * container, a product image and seven text views. inflate builds the tree from
 * R.layout.item_record and hands it to bind. bind resolves each child by ID in a fixed order and
 * either returns the binding or throws, naming the first ID it could not find. getRoot returns the
 * top LinearLayout that holds them all.
 */
package com.calnemex.proofx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnemex.proofx.R;

/**
 * Here the root has no public alias; each of the ten public fields is a descendant found by ID.
 */
public final class ItemRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final LinearLayout deleteContainer;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvCertified;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvYear;

  private ItemRecordBinding(@NonNull LinearLayout rootView, @NonNull Button deleteButton,
      @NonNull LinearLayout deleteContainer, @NonNull ImageView ivProduct,
      @NonNull TextView tvCertified, @NonNull TextView tvDay, @NonNull TextView tvMonth,
      @NonNull TextView tvName, @NonNull TextView tvSn, @NonNull TextView tvTime,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.deleteContainer = deleteContainer;
    this.ivProduct = ivProduct;
    this.tvCertified = tvCertified;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvName = tvName;
    this.tvSn = tvSn;
    this.tvTime = tvTime;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's top element are not resolved
    // against any container, and the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked; in that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the code after this block with id still set to the ID just
    // searched; a full success returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.delete_button;
      // Assigning the lookup result to Button checks its class, so a view with this ID but of
      // another type throws ClassCastException instead of yielding null.
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.delete_container;
      LinearLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_certified;
      TextView tvCertified = ViewBindings.findChildViewById(rootView, id);
      if (tvCertified == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      return new ItemRecordBinding((LinearLayout) rootView, deleteButton, deleteContainer, ivProduct,
          tvCertified, tvDay, tvMonth, tvName, tvSn, tvTime, tvYear);
    }
    // For example, if the layout lacked tv_time, the six lookups before it succeed and id equals
    // R.id.tv_time at the break. The exception message then ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

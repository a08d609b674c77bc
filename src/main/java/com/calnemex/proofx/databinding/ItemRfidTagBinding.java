/*
 * Binds the five text views of the item_rfid_tag layout to final fields, so code filling a row can
 * set text without ID lookups. inflate builds the tree, and bind resolves tv_count, tv_epc,
 * tv_position, tv_rssi and tv_tid in that order. bind throws on the first of these it cannot find.
 * getRoot returns the LinearLayout that contains them.
 */
package com.calnemex.proofx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnemex.proofx.R;

public final class ItemRfidTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEpc;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvRssi;

  @NonNull
  public final TextView tvTid;

  private ItemRfidTagBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCount,
      @NonNull TextView tvEpc, @NonNull TextView tvPosition, @NonNull TextView tvRssi,
      @NonNull TextView tvTid) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvEpc = tvEpc;
    this.tvPosition = tvPosition;
    this.tvRssi = tvRssi;
    this.tvTid = tvTid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRfidTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRfidTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attaching happens below,
    // and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_rfid_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRfidTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned just before each lookup, so when any lookup returns null, the code after
    // the block reads exactly the ID that failed.
    missingId: {
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_epc;
      TextView tvEpc = ViewBindings.findChildViewById(rootView, id);
      if (tvEpc == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_rssi;
      TextView tvRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvRssi == null) {
        break missingId;
      }

      id = R.id.tv_tid;
      TextView tvTid = ViewBindings.findChildViewById(rootView, id);
      if (tvTid == null) {
        break missingId;
      }

      // No lookup covers the root; this cast requires the top element of item_rfid_tag to be a
      // LinearLayout, and it fails only after all five children have been found.
      return new ItemRfidTagBinding((LinearLayout) rootView, tvCount, tvEpc, tvPosition, tvRssi,
          tvTid);
    }
    // The numeric ID becomes a readable resource name for the exception message; for example, a
    // missing tv_rssi is reported by name after tv_count, tv_epc and tv_position have been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

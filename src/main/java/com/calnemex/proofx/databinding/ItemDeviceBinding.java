/*
 * Binds the item_device root LinearLayout and its two TextViews. Both inflate overloads end in
 * bind; the one-argument form passes a null parent and no attach.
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

/**
 * Typed references for item_device, whose root is a LinearLayout.
 */
public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvName;

  private ItemDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConnect,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvConnect = tvConnect;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. When asked, addView then adds the root to parent before bind reads the
    // children.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order, tv_connect then tv_name, so if both are missing the
    // message names tv_connect.
    missingId: {
      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when both children were found; otherwise the break skips to the exception
      // below.
      return new ItemDeviceBinding((LinearLayout) rootView, tvConnect, tvName);
    }
    // id still holds the id of the lookup that failed, and its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

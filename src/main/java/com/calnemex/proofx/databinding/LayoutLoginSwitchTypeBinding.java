/*
 * Gives typed access to layout_login_switch_type: two ImageViews and two TextViews inside a
 * LinearLayout root, which is also exposed as switchType. inflate builds the tree and hands it to
 * bind. bind looks up iv_email, iv_phone, tv_email and tv_phone in that order and throws a
 * NullPointerException naming the first one not found. The result is an immutable handle whose
 * getRoot returns the same LinearLayout.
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

public final class LayoutLoginSwitchTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivPhone;

  /**
   * The root under a second name; bind assigns the root to it rather than searching for a child.
   */
  @NonNull
  public final LinearLayout switchType;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhone;

  private LayoutLoginSwitchTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmail,
      @NonNull ImageView ivPhone, @NonNull LinearLayout switchType, @NonNull TextView tvEmail,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivEmail = ivEmail;
    this.ivPhone = ivPhone;
    this.switchType = switchType;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginSwitchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginSwitchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; it is attached below when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_login_switch_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginSwitchTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break happens just after id is set, so the code after this block always reports the
    // lookup that returned null.
    missingId: {
      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id still holds R.id.iv_phone here. That does no
      // harm: id is read only after a break, and each later break follows a fresh assignment.
      LinearLayout switchType = (LinearLayout) rootView;

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new LayoutLoginSwitchTypeBinding((LinearLayout) rootView, ivEmail, ivPhone, switchType,
          tvEmail, tvPhone);
    }
    // For example, if tv_email were absent, id would be R.id.tv_email at the break, and the
    // message would end with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

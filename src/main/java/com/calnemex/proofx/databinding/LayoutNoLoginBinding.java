/*
 * Binds layout_no_login: two TextViews inside a LinearLayout root, which is also exposed as
 * llNoLogin. bind takes the root alias first, then finds tv_login and tv_no_login by ID, throwing
 * a NullPointerException naming the first one absent. getRoot and llNoLogin return the same view.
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

public final class LayoutNoLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout llNoLogin;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNoLogin;

  private LayoutNoLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNoLogin,
      @NonNull TextView tvLogin, @NonNull TextView tvNoLogin) {
    this.rootView = rootView;
    this.llNoLogin = llNoLogin;
    this.tvLogin = tvLogin;
    this.tvNoLogin = tvNoLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; addView below does it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The alias comes before any id assignment, so no break can happen while id is unset; each
      // break below follows its own assignment.
      LinearLayout llNoLogin = (LinearLayout) rootView;

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_no_login;
      TextView tvNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLogin == null) {
        break missingId;
      }

      return new LayoutNoLoginBinding((LinearLayout) rootView, llNoLogin, tvLogin, tvNoLogin);
    }
    // Reads the ID set just before the failed lookup; for example, a layout missing tv_no_login
    // yields a message ending in that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

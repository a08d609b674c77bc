/*
 * Gives typed access to the views of the item_product_header layout, so callers never look them up
 * by ID. Both inflate overloads build the view tree from R.layout.item_product_header and pass its
 * root to bind. bind searches for each required child in a fixed order and stores the results in
 * final fields, or throws a NullPointerException naming the first ID it cannot find. The finished
 * object never changes, and getRoot returns the top LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnemex.proofx.R;

public final class ItemProductHeaderBinding implements ViewBinding {
  /**
   * Top view of the layout; bind passes this same object as llHeader, so both names refer to one
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llFlagship;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llSocial;

  @NonNull
  public final RecyclerView rvFlagship;

  @NonNull
  public final RecyclerView rvSocial;

  @NonNull
  public final TextView tvProfile;

  /**
   * Private, so every instance comes from bind, which has already found and type-checked each
   * argument.
   */
  private ItemProductHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivLogo, @NonNull ImageView ivProfile, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llFlagship, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llSocial, @NonNull RecyclerView rvFlagship,
      @NonNull RecyclerView rvSocial, @NonNull TextView tvProfile) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivLogo = ivLogo;
    this.ivProfile = ivProfile;
    this.llBack = llBack;
    this.llFlagship = llFlagship;
    this.llHeader = llHeader;
    this.llSocial = llSocial;
    this.rvFlagship = rvFlagship;
    this.rvSocial = rvSocial;
    this.tvProfile = tvProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build the root's layout
    // params for that parent without adding it; the addView below does the attaching. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_product_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before it searches, so a break leaves id holding the ID that was not
    // found; because the steps run in this order, only the first absent view is reported.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_flagship;
      LinearLayout llFlagship = ViewBindings.findChildViewById(rootView, id);
      if (llFlagship == null) {
        break missingId;
      }

      // The header is the root itself, so it is cast rather than searched for and sets no id; a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llHeader = (LinearLayout) rootView;

      id = R.id.ll_social;
      LinearLayout llSocial = ViewBindings.findChildViewById(rootView, id);
      if (llSocial == null) {
        break missingId;
      }

      id = R.id.rv_flagship;
      RecyclerView rvFlagship = ViewBindings.findChildViewById(rootView, id);
      if (rvFlagship == null) {
        break missingId;
      }

      id = R.id.rv_social;
      RecyclerView rvSocial = ViewBindings.findChildViewById(rootView, id);
      if (rvSocial == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      return new ItemProductHeaderBinding((LinearLayout) rootView, ivCover, ivLogo, ivProfile,
          llBack, llFlagship, llHeader, llSocial, rvFlagship, rvSocial, tvProfile);
    }
    // getResourceName turns the number into a full name such as package:id/iv_logo. For example,
    // if iv_cover is found and iv_logo is not, id still holds R.id.iv_logo at the break, and the
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

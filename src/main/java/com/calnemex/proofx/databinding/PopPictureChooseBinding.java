/*
 * Data-binding class for the pop_picture_choose layout, with three TextViews for cancel, choose
 * photo and take photo. Unlike the other classes here, it is abstract and extends ViewDataBinding.
 * Its static methods hand inflating and binding to the data binding library, which returns the
 * instance it maps to R.layout.pop_picture_choose with these fields filled in.
 */
package com.calnemex.proofx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calnemex.proofx.R;

public abstract class PopPictureChooseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChoosePhoto;

  @NonNull
  public final TextView tvTakePhoto;

  /**
   * The binding component, the root and the count of observed local fields go to ViewDataBinding,
   * which holds the root; only the three text views are stored here.
   */
  protected PopPictureChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvChoosePhoto, TextView tvTakePhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvChoosePhoto = tvChoosePhoto;
    this.tvTakePhoto = tvTakePhoto;
  }

  @NonNull
  public static PopPictureChooseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The non-deprecated overloads pass DataBindingUtil's default component, so callers need not
    // supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopPictureChooseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.pop_picture_choose under parent and returns the library's
    // binding for that layout, attaching it only when attachToParent is true.
    return ViewDataBinding.<PopPictureChooseBinding>inflateInternal(inflater, R.layout.pop_picture_choose, parent, attachToParent, component);
  }

  @NonNull
  public static PopPictureChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopPictureChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same path as the four-argument form, but with no parent and no attaching, so the root
    // comes back detached.
    return ViewDataBinding.<PopPictureChooseBinding>inflateInternal(inflater, R.layout.pop_picture_choose, null, false, component);
  }

  public static PopPictureChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopPictureChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding's bind returning the binding it registers for
    // R.layout.pop_picture_choose when given that layout ID.
    return (PopPictureChooseBinding)bind(component, view, R.layout.pop_picture_choose);
  }
}

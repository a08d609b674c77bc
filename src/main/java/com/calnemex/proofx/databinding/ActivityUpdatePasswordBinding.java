/*
 * Exposes typed, final references to seven views of the activity_update_password layout, among
 * them a VerifyCodeTimerWidget, three EditTexts and a LoginSwitchTypeView. The static inflate
 * methods inflate the layout and its binding together, and bind attaches to a tree inflated
 * earlier. All of them hand R.layout.activity_update_password to ViewDataBinding helpers that
 * create the concrete subclass. The overloads without a component argument supply
 * DataBindingUtil's default component and forward.
 */
package com.calnemex.proofx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calnemex.proofx.R;
import com.calnemex.proofx.view.LoginSwitchTypeView;
import com.calnemex.proofx.view.VerifyCodeTimerWidget;

/**
 * Data binding type for activity_update_password. It is abstract, so instances come from the
 * ViewDataBinding inflate and bind helpers, never from direct construction.
 */
public abstract class ActivityUpdatePasswordBinding extends ViewDataBinding {
  @NonNull
  public final VerifyCodeTimerWidget btnSendVerifyCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRegister;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LoginSwitchTypeView loginSwitchType;

  @NonNull
  public final TextView tvCommit;

  /**
   * Only subclasses call this, passing views they have already found. Parameters come in
   * alphabetical order of the field names, which differs from their slot order in the
   * implementation, so each view must be matched to its position.
   */
  protected ActivityUpdatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerifyCodeTimerWidget btnSendVerifyCode, EditText etPassword, EditText etRegister,
      EditText etVerifyCode, LinearLayout llBack, LoginSwitchTypeView loginSwitchType,
      TextView tvCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendVerifyCode = btnSendVerifyCode;
    this.etPassword = etPassword;
    this.etRegister = etRegister;
    this.etVerifyCode = etVerifyCode;
    this.llBack = llBack;
    this.loginSwitchType = loginSwitchType;
    this.tvCommit = tvCommit;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Parent gives the layout parameters. attachToParent decides whether the root is also added to
    // it.
    return ViewDataBinding.<ActivityUpdatePasswordBinding>inflateInternal(inflater, R.layout.activity_update_password, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: with no parent, no parent layout parameters are applied.
    return ViewDataBinding.<ActivityUpdatePasswordBinding>inflateInternal(inflater, R.layout.activity_update_password, null, false, component);
  }

  /**
   * Uses the default component, which is null unless one has been set through DataBindingUtil.
   */
  public static ActivityUpdatePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdatePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_update_password tree.
    return (ActivityUpdatePasswordBinding)bind(component, view, R.layout.activity_update_password);
  }
}

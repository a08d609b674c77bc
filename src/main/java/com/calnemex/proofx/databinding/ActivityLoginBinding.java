/*
 * Gives typed access to 26 id-bearing views of activity_login as final fields and holds no binding
 * variables. Three of them are the app's own view classes, AntiGravityView, VerifyCodeTimerWidget
 * and LoginSwitchTypeView, and two are plain View. All inflate and bind overloads route to
 * ViewDataBinding helpers keyed by R.layout.activity_login. A concrete subclass must find the
 * views and pass them to the protected constructor.
 */
package com.calnemex.proofx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calnemex.proofx.R;
import com.calnemex.proofx.view.AntiGravityView;
import com.calnemex.proofx.view.LoginSwitchTypeView;
import com.calnemex.proofx.view.VerifyCodeTimerWidget;

/**
 * Data binding type for activity_login: the login and register forms, their tabs, the agreement
 * row and the brand-icon background.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Typed as the app's AntiGravityView, so its own methods are reachable without a cast.
   */
  @NonNull
  public final AntiGravityView antiGravityView;

  /**
   * Typed as VerifyCodeTimerWidget, so its own methods are reachable without a cast.
   */
  @NonNull
  public final VerifyCodeTimerWidget btnSendVerifyCode;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final EditText etRegister;

  @NonNull
  public final EditText etRegisterName;

  @NonNull
  public final EditText etRegisterPassword;

  @NonNull
  public final EditText etRegisterVerifyCode;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llLoginForm;

  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final LinearLayout llRegisterForm;

  @NonNull
  public final LinearLayout llXieyi;

  /**
   * Typed as the app's LoginSwitchTypeView, so the layout must use that class at this id.
   */
  @NonNull
  public final LoginSwitchTypeView loginSwitchType;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginForget;

  @NonNull
  public final TextView tvOneKeyLogin;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Plain View, the most general type, so any view class at that id fits; vRegister is the same.
   */
  @NonNull
  public final View vLogin;

  @NonNull
  public final View vRegister;

  /**
   * Twenty-six views arrive in field-name order. Eight TextViews, six LinearLayouts and six
   * EditTexts share types, so a swapped pair still compiles but wires the wrong view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AntiGravityView antiGravityView,
      VerifyCodeTimerWidget btnSendVerifyCode,
      EditText etLoginPassword,
      EditText etLoginPhone,
      EditText etRegister,
      EditText etRegisterName,
      EditText etRegisterPassword,
      EditText etRegisterVerifyCode,
      ImageView ivSelect,
      LinearLayout llBack,
      LinearLayout llLogin,
      LinearLayout llLoginForm,
      LinearLayout llRegister,
      LinearLayout llRegisterForm,
      LinearLayout llXieyi,
      LoginSwitchTypeView loginSwitchType,
      TextView tvAgreement,
      TextView tvCommit,
      TextView tvLogin,
      TextView tvLoginForget,
      TextView tvOneKeyLogin,
      TextView tvPolicy,
      TextView tvRegister,
      TextView tvWelcome,
      View vLogin,
      View vRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.antiGravityView = antiGravityView;
    this.btnSendVerifyCode = btnSendVerifyCode;
    this.etLoginPassword = etLoginPassword;
    this.etLoginPhone = etLoginPhone;
    this.etRegister = etRegister;
    this.etRegisterName = etRegisterName;
    this.etRegisterPassword = etRegisterPassword;
    this.etRegisterVerifyCode = etRegisterVerifyCode;
    this.ivSelect = ivSelect;
    this.llBack = llBack;
    this.llLogin = llLogin;
    this.llLoginForm = llLoginForm;
    this.llRegister = llRegister;
    this.llRegisterForm = llRegisterForm;
    this.llXieyi = llXieyi;
    this.loginSwitchType = loginSwitchType;
    this.tvAgreement = tvAgreement;
    this.tvCommit = tvCommit;
    this.tvLogin = tvLogin;
    this.tvLoginForget = tvLoginForget;
    this.tvOneKeyLogin = tvOneKeyLogin;
    this.tvPolicy = tvPolicy;
    this.tvRegister = tvRegister;
    this.tvWelcome = tvWelcome;
    this.vLogin = vLogin;
    this.vRegister = vRegister;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passes DataBindingUtil's default component. The parent supplies the root's layout params
    // even when attachToParent is false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // This deprecated overload takes the component explicitly; inflateInternal inflates
    // R.layout.activity_login and returns its binding.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root gets no container layout params and is not attached, so the caller
    // places it.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Binds an already inflated activity_login tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class through the mapper that DataBindingUtil loads, and
    // the cast expects this type back.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}

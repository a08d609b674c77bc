/*
 * Runs the login and register screen on top of LoginViewModel. Click handlers read the form
 * fields, check them and call the view model, while observers on its LiveData redraw the form, the
 * agreement tick and the send-code button. The verify-code countdown lives in a
 * VerifyCodeTimerWidgetController: the send button binds to it in onResume and lets it go in
 * onPause. The brand icon view follows the same resume, pause and release cycle.
 */
package com.calnemex.proofx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.coder.vincent.smart_toast.SmartToast;
import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.ActivityLoginBinding;
import com.calnemex.proofx.enums.Constants;
import com.calnemex.proofx.enums.LanguageEnum;
import com.calnemex.proofx.enums.LoginTypeEnum;
import com.calnemex.proofx.enums.SendCodeTypeEnum;
import com.calnemex.proofx.enums.VerifyCodeTypeEnum;
import com.calnemex.proofx.model.event.LoginStatusEvent;
import com.calnemex.proofx.model.event.OneKeyLoginResultEvent;
import com.calnemex.proofx.model.req.LoginRequest;
import com.calnemex.proofx.model.req.RegisterRequest;
import com.calnemex.proofx.utils.SpUtils;
import com.calnemex.proofx.utils.StringUtils;
import com.calnemex.proofx.view.VerifyCodeTimerWidgetController;
import com.calnemex.proofx.viewmodels.LoginViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Objects;

import carrier.CarrierAuth;

/**
 * Login and register screen. The tabs switch viewModel.type between the two forms; both submit
 * through the same button once the agreement is ticked. A logged-in user is announced with
 * LoginStatusEvent(true) and the screen closes.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {
    /**
     * Created in onCreate and keyed by this class's name. It drives the countdown on
     * btnSendVerifyCode and reports whether one is running.
     */
    private VerifyCodeTimerWidgetController mVerifyCodeTimerWidgetController;

    /**
     * Also called from outside any activity (the application context), which needs a new task.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // An Activity context starts the screen in the caller's own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected Class<LoginViewModel> getViewModelClass() {
        return LoginViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mVerifyCodeTimerWidgetController = new VerifyCodeTimerWidgetController(this.getClass().getName());
        binding.llBack.setOnClickListener(v -> finishActivity());

        // 登录/注册切换
        binding.llLogin.setOnClickListener(v -> viewModel.type.setValue(LoginTypeEnum.LOGIN.getType()));
        binding.llRegister.setOnClickListener(v -> viewModel.type.setValue(LoginTypeEnum.REGISTER.getType()));
        // Any value other than LOGIN, null included, shows the register form, so the forms, tab
        // underlines and button label always agree with type.
        viewModel.type.observe(this, type -> {
            boolean isLoginType = Objects.equals(type, LoginTypeEnum.LOGIN.getType());
            binding.llLoginForm.setVisibility(isLoginType ? View.VISIBLE : View.GONE);
            binding.llRegisterForm.setVisibility(isLoginType ? View.GONE : View.VISIBLE);
            // INVISIBLE keeps each underline's space in the layout, while the two forms use GONE
            // and collapse.
            binding.vLogin.setVisibility(isLoginType ? View.VISIBLE : View.INVISIBLE);
            binding.vRegister.setVisibility(isLoginType ? View.INVISIBLE : View.VISIBLE);
            binding.tvCommit.setText(isLoginType ? R.string.login : R.string.register);
        });

        // 协议勾选
        binding.llXieyi.setOnClickListener(v -> viewModel.isCheckXieyi.setValue(!Boolean.TRUE.equals(viewModel.isCheckXieyi.getValue())));
        // The toggle above never stores null, which matters here because this observer unboxes
        // checked.
        viewModel.isCheckXieyi.observe(this, checked -> binding.ivSelect.setImageResource(checked ? R.drawable.login_select : R.drawable.login_normal));
        binding.tvAgreement.setOnClickListener(v -> {
            // The stored language defaults to "zh". Only an exact "en" picks the English page; any
            // other value picks the Chinese one.
            String lang = (String) SpUtils.get(mContext, "language", "zh");
            WebViewActivity.startActivity(mContext, getString(R.string.user_agreement),
                    lang.equals(LanguageEnum.ENGLISH.getLanguage()) ? Constants.USER_AGREEMENT_EN : Constants.USER_AGREEMENT_ZH);
        });
        binding.tvPolicy.setOnClickListener(v -> {
            String lang = (String) SpUtils.get(mContext, "language", "zh");
            WebViewActivity.startActivity(mContext, getString(R.string.privacy_policy),
                    lang.equals(LanguageEnum.ENGLISH.getLanguage()) ? Constants.PRIVACY_POLICY_EN : Constants.PRIVACY_POLICY_ZH);
        });

        // Opens UpdatePasswordActivity on top; this screen stays open beneath it.
        binding.tvLoginForget.setOnClickListener(v -> startActivity(new Intent(mContext, UpdatePasswordActivity.class)));

        // Same switch as UpdatePasswordActivity: the typed account and the countdown start over.
        binding.loginSwitchType.setOnLoginTypeChangeListener(isPhone -> {
            // true selects PHONE, code 1, with a phone keypad; false selects EMAIL with an email
            // keyboard.
            if (isPhone) {
                viewModel.sendCodeType.setValue(SendCodeTypeEnum.PHONE.getType());
                binding.etRegister.setHint(getString(R.string.mobile));
                binding.etRegister.setInputType(InputType.TYPE_CLASS_PHONE);
            } else {
                viewModel.sendCodeType.setValue(SendCodeTypeEnum.EMAIL.getType());
                binding.etRegister.setHint(getString(R.string.email));
                binding.etRegister.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
            binding.etRegister.setText("");
            mVerifyCodeTimerWidgetController.resetTimer();
        });

        binding.btnSendVerifyCode.setOnClickListener(v -> {
            // sendCodeType picks SMS or email; a null sendCodeType falls through to the email
            // branch.
            String registerValue = binding.etRegister.getText().toString().trim();
            if (Objects.equals(viewModel.sendCodeType.getValue(), SendCodeTypeEnum.PHONE.getType())) {
                if (StringUtils.isBlank(registerValue)) {
                    SmartToast.classic().show(R.string.enter_phone);
                    return;
                }
                viewModel.sendSmsCode(registerValue, VerifyCodeTypeEnum.REGISTER.getType()); // 发送手机验证码
            } else {
                if (StringUtils.isBlank(registerValue)) {
                    SmartToast.classic().show(R.string.enter_email);
                    return;
                }
                viewModel.sendEmailCode(registerValue, VerifyCodeTypeEnum.REGISTER.getType()); // 发送邮箱验证码
            }
            // The button is locked and the countdown started right away, before the send result
            // arrives. codeResult undoes this if sending fails.
            binding.btnSendVerifyCode.setClickable(false);
            mVerifyCodeTimerWidgetController.startTimer();
        });

        // false (the code could not be sent) frees the button at once.
        viewModel.codeResult.observe(this, result -> {
            if (result) {
                // Starts the countdown only if the click handler has not already started it, so a
                // success never restarts a running timer.
                if (!mVerifyCodeTimerWidgetController.isOnTimer()) {
                    binding.btnSendVerifyCode.setClickable(false);
                    mVerifyCodeTimerWidgetController.startTimer();
                }
            } else {
                binding.btnSendVerifyCode.setClickable(true);
                mVerifyCodeTimerWidgetController.resetTimer();
            }
        });

        binding.tvCommit.setOnClickListener(v -> {
            // The agreement is checked before any field, so an unticked box only shows the
            // agreement toast.
            if (!isAgreementChecked()) {
                return;
            }
            // Follows the same rule as the type observer: any value other than LOGIN submits the
            // register form.
            if (Objects.equals(viewModel.type.getValue(), LoginTypeEnum.LOGIN.getType())) {
                login();
            } else {
                register();
            }
        });

        binding.tvOneKeyLogin.setOnClickListener(v -> {
            // Only the token step is handled here. If no token comes back, a toast is shown and
            // nothing is sent to the view model.
            CarrierAuth.getToken(new CarrierAuth.Callback() {
                @Override
                public void onToken(String token) {
                    viewModel.oneKeyLogin(token);
                }

                @Override
                public void onFail(String message) {
                    SmartToast.classic().show(R.string.one_key_login_fail);
                }
            });
        });

        // Login and register both end here once the user is stored.
        viewModel.userInfo.observe(this, user -> {
            // A null user is ignored, so clearing userInfo does not close the screen.
            if (user != null) {
                EventBus.getDefault().post(new LoginStatusEvent(true));
                finishActivity();
            }
        });

        // 请求失败
        viewModel.failed.observe(this, error -> {
            if (error != null) {
                SmartToast.classic().show(error.message);
            }
        });

        // The observer is attached before getBrandImage is called, and each list it receives is
        // passed to setIconUrlList.
        viewModel.brandImage.observe(this, list -> binding.antiGravityView.setIconUrlList(list));
        viewModel.getBrandImage();
    }

    /**
     * Returns true only when isCheckXieyi holds TRUE; false or null shows the agreement toast and
     * blocks the submit.
     */
    private boolean isAgreementChecked() {
        if (!Boolean.TRUE.equals(viewModel.isCheckXieyi.getValue())) {
            SmartToast.classic().show(R.string.need_read_user_agreement);
            return false;
        }
        return true;
    }

    /**
     * Both values are trimmed before the blank check and before they go into the request.
     */
    private void login() {
        String username = binding.etLoginPhone.getText().toString().trim();
        String password = binding.etLoginPassword.getText().toString().trim();
        if (StringUtils.isBlank(username) || StringUtils.isBlank(password)) {
            SmartToast.classic().show(R.string.enter_username_password);
            return;
        }
        // Only trimmed values reach the request, so leading or trailing spaces in a password are
        // dropped.
        LoginRequest request = new LoginRequest();
        request.setUsername(username);
        request.setPassword(password);
        viewModel.login(request);
    }

    private void register() {
        // All four fields are required. The account field holds a phone number or an email,
        // depending on the switch.
        String registerValue = binding.etRegister.getText().toString().trim();
        String username = binding.etRegisterName.getText().toString().trim();
        String password = binding.etRegisterPassword.getText().toString().trim();
        String verifyCode = binding.etRegisterVerifyCode.getText().toString().trim();
        if (StringUtils.isBlank(registerValue) || StringUtils.isBlank(username)
                || StringUtils.isBlank(password) || StringUtils.isBlank(verifyCode)) {
            SmartToast.classic().show(R.string.enter_information);
            return;
        }
        RegisterRequest request = new RegisterRequest();
        request.setUsername(username);
        request.setPassword(password);
        request.setCode(verifyCode);
        // Only one of mobile or email is filled in, picked by the switch's current type.
        request.setRegisterType(viewModel.sendCodeType.getValue());
        if (Objects.equals(viewModel.sendCodeType.getValue(), SendCodeTypeEnum.PHONE.getType())) {
            request.setMobile(registerValue);
        } else {
            request.setEmail(registerValue);
        }
        viewModel.register(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneKeyLoginResult(OneKeyLoginResultEvent event) {
        // Only TRUE counts as success; false or null shows the failure toast and the screen stays
        // open.
        if (Boolean.TRUE.equals(event.getIsLogin())) {
            EventBus.getDefault().post(new LoginStatusEvent(true));
            finishActivity();
        } else {
            SmartToast.classic().show(R.string.one_key_login_fail);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bound here and unbound in onPause, so the button follows the controller only while the
        // screen is in the foreground. The controller is a field that lasts for the activity's
        // life.
        binding.btnSendVerifyCode.bindController(mVerifyCodeTimerWidgetController);
        binding.antiGravityView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.btnSendVerifyCode.unBindController();
        binding.antiGravityView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The icon view is released first, before the base class finishes destroying the activity.
        binding.antiGravityView.release();
        super.onDestroy();
    }
}

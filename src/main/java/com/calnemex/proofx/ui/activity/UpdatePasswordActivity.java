/*
 * Resets a forgotten password using a verification code sent to either a phone number or an email
 * address. The login-type switch stores the chosen channel in viewModel.sendCodeType, and that
 * value then drives the input hint and keyboard, which send method is called, and which request
 * field gets the account value. Sending a code makes the button unclickable and starts the
 * countdown controller, and the codeResult observer later keeps or resets that state. Submitting
 * builds an UpdatePasswordRequest; a true updatePasswordResult shows a toast and closes the
 * screen, and any failed error shows its message. The controller is attached to the send button in
 * onResume and detached in onPause.
 */
package com.calnemex.proofx.ui.activity;

import android.os.Bundle;
import android.text.InputType;

import com.coder.vincent.smart_toast.SmartToast;
import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.ActivityUpdatePasswordBinding;
import com.calnemex.proofx.enums.SendCodeTypeEnum;
import com.calnemex.proofx.enums.VerifyCodeTypeEnum;
import com.calnemex.proofx.model.req.UpdatePasswordRequest;
import com.calnemex.proofx.utils.StringUtils;
import com.calnemex.proofx.view.VerifyCodeTimerWidgetController;
import com.calnemex.proofx.viewmodels.UpdatePasswordViewModel;

import java.util.Objects;

public class UpdatePasswordActivity extends BaseActivity<ActivityUpdatePasswordBinding, UpdatePasswordViewModel> {
    /**
     * Created in onCreate and kept for the activity's lifetime, so onResume and onPause always
     * bind and unbind the same instance.
     */
    private VerifyCodeTimerWidgetController mVerifyCodeTimerWidgetController;

    @Override
    protected Class<UpdatePasswordViewModel> getViewModelClass() {
        return UpdatePasswordViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        // Must be assigned here, before onResume runs bindController with it.
        mVerifyCodeTimerWidgetController = new VerifyCodeTimerWidgetController(this.getClass().getName());
        binding.llBack.setOnClickListener(v -> finishActivity());

        // Changing channel clears the typed value and resets the countdown, so a code requested
        // for one channel does not keep the button locked after switching to the other.
        binding.loginSwitchType.setOnLoginTypeChangeListener(isPhone -> {
            if (isPhone) {
                //验证码类型设置为手机
                viewModel.sendCodeType.setValue(SendCodeTypeEnum.PHONE.getType());
                binding.etRegister.setHint(getString(R.string.mobile));
                binding.etRegister.setInputType(InputType.TYPE_CLASS_PHONE);
            } else {
                //验证码类型设置为邮箱
                viewModel.sendCodeType.setValue(SendCodeTypeEnum.EMAIL.getType());
                binding.etRegister.setHint(getString(R.string.email));
                binding.etRegister.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
            binding.etRegister.setText("");
            mVerifyCodeTimerWidgetController.resetTimer();
        });

        // A blank phone or email shows a toast and returns before the button is locked or the
        // timer starts.
        binding.btnSendVerifyCode.setOnClickListener(v -> {
            String registerValue = binding.etRegister.getText().toString();
            if (Objects.equals(viewModel.sendCodeType.getValue(), SendCodeTypeEnum.PHONE.getType())) {
                if (StringUtils.isBlank(registerValue)) {
                    SmartToast.classic().show(R.string.enter_phone);
                    return;
                }
                viewModel.sendSmsCode(registerValue, VerifyCodeTypeEnum.FORGET_PASSWORD.getType()); // 发送手机验证码
            } else if (Objects.equals(viewModel.sendCodeType.getValue(), SendCodeTypeEnum.EMAIL.getType())) {
                if (StringUtils.isBlank(registerValue)) {
                    SmartToast.classic().show(R.string.enter_email);
                    return;
                }
                viewModel.sendEmailCode(registerValue, VerifyCodeTypeEnum.FORGET_PASSWORD.getType()); // 发送邮箱验证码
            }
            // postValue delivers on a later main-thread pass, so the observer below runs after
            // startTimer has already been called; its isOnTimer check then stops the timer from
            // being started a second time.
            viewModel.codeResult.postValue(true);
            binding.btnSendVerifyCode.setClickable(false);
            mVerifyCodeTimerWidgetController.startTimer();
        });

        // All three fields are trimmed before the blank checks, so input made only of spaces
        // counts as empty.
        binding.tvCommit.setOnClickListener(v -> {
            String pwd = binding.etPassword.getText().toString().trim();
            String registerValue = binding.etRegister.getText().toString().trim();
            String verifyCode = binding.etVerifyCode.getText().toString().trim();
            // Password and code are checked before the account value, so when everything is empty
            // the general "enter information" toast is the one shown.
            if (StringUtils.isBlank(pwd) || StringUtils.isBlank(verifyCode)) {
                SmartToast.classic().show(R.string.enter_information);
                return;
            }
            if (StringUtils.isBlank(registerValue)) {
                SmartToast.classic().show(R.string.enter_username_password);
                return;
            }

            UpdatePasswordRequest request = new UpdatePasswordRequest();
            request.setPassword(pwd);
            request.setCode(verifyCode);
            request.setType(viewModel.sendCodeType.getValue());
            // Any type other than PHONE, including null, puts the value into the email field.
            if (Objects.equals(viewModel.sendCodeType.getValue(), SendCodeTypeEnum.PHONE.getType())) { // 手机
                request.setPhone(registerValue);
            } else {
                request.setEmail(registerValue);
            }
            viewModel.updatePassword(request);
        });

        // A true result locks the button and starts the countdown only if it is not already
        // running. A false result unlocks the button and resets the timer, so a new code can be
        // requested.
        viewModel.codeResult.observe(this, result -> {
            if (result) {
                if (!mVerifyCodeTimerWidgetController.isOnTimer()) {
                    binding.btnSendVerifyCode.setClickable(false);
                    mVerifyCodeTimerWidgetController.startTimer();
                }
            } else {
                binding.btnSendVerifyCode.setClickable(true);
                mVerifyCodeTimerWidgetController.resetTimer();
            }
        });

        // Only a true result acts; a false value leaves the user on the screen.
        viewModel.updatePasswordResult.observe(this, result -> {
            if (result) {
                SmartToast.classic().show(R.string.update_password_success);
                finishActivity();
            }
        });

        // 请求失败
        viewModel.failed.observe(this, error -> {
            if (error != null) {
                SmartToast.classic().show(error.message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaching here and detaching in onPause connects the button to the controller only while
        // the screen is in the foreground.
        binding.btnSendVerifyCode.bindController(mVerifyCodeTimerWidgetController);
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.btnSendVerifyCode.unBindController();
    }
}

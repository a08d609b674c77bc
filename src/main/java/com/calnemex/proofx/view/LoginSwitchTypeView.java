/*
 * A two-state phone/email login switch that animates between modes. It inflates two icons and two
 * labels, then collapses the email label after first layout, so the phone label starts expanded.
 * Tapping the inactive side shrinks the active label's width and alpha to zero while the other
 * label grows back to its measured natural width. switchToEmailMode and switchToPhoneMode mirror
 * each other, flip isPhoneMode and report the new mode to the registered listener. Taps on the
 * side that is already active do nothing.
 */
package com.calnemex.proofx.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnemex.proofx.R;

public class LoginSwitchTypeView extends LinearLayout {

    private ImageView ivPhone;
    private ImageView ivEmail;
    private TextView tvPhone;
    private TextView tvEmail;
    /**
     * Starts true to match the collapsed email label set up in initView; each switch method sets
     * it right after starting its animators.
     */
    private boolean isPhoneMode = true; // 当前是否为手机登录模式

    private OnLoginTypeChangeListener listener;

    public LoginSwitchTypeView(Context context) {
        super(context);
        initView();
    }

    public LoginSwitchTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

        // Passing this as root attaches the layout's children directly to this LinearLayout, so
        // the findViewById calls below resolve against them.
        inflate(getContext(), R.layout.layout_login_switch_type, this);

        // 查找视图
        ivPhone = findViewById(R.id.iv_phone);
        ivEmail = findViewById(R.id.iv_email);
        tvPhone = findViewById(R.id.tv_phone);
        tvEmail = findViewById(R.id.tv_email);

        // 计算原始宽度
        post(() -> {
            // measure(0, 0) passes UNSPECIFIED specs, so the result is the label's natural text
            // width. Both switch methods use it as the fully expanded width, which is why it is
            // measured before the email label is forced to 0.
            tvPhone.measure(0, 0);
            tvPhoneWidth = tvPhone.getMeasuredWidth();

            tvEmail.measure(0, 0);
            tvEmailWidth = tvEmail.getMeasuredWidth();

            // 初始状态下TextView的宽度为0
            tvEmail.getLayoutParams().width = 0;
            tvEmail.requestLayout();
        });

        // 设置点击事件
        ivEmail.setOnClickListener(v -> {
            if (isPhoneMode) {
                switchToEmailMode();
            }
        });

        ivPhone.setOnClickListener(v -> {
            if (!isPhoneMode) {
                switchToPhoneMode();
            }
        });

        tvPhone.setOnClickListener(v -> {
            if (!isPhoneMode) {
                switchToPhoneMode();
            }
        });
    }

    /**
     * Filled only when the posted runnable in initView runs; until then they are 0, and any
     * animation would compute a width of 0.
     */
    private int tvPhoneWidth;
    private int tvEmailWidth;

    private void switchToEmailMode() {
        // 使用ValueAnimator直接控制TextView的宽度
        ValueAnimator hideAnimator = ValueAnimator.ofFloat(1f, 0f);
        hideAnimator.setDuration(300);
        hideAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            tvPhone.setAlpha(value);

            // Width scales linearly with the animated value. For example, with tvPhoneWidth 120
            // and value 0.5, width = round(60.0) = 60 px; at value 0 the label takes no room in
            // the row.
            int width = Math.round(tvPhoneWidth * value);
            tvPhone.getLayoutParams().width = width;
            tvPhone.requestLayout();
        });

        ValueAnimator showAnimator = ValueAnimator.ofFloat(0f, 1f);
        showAnimator.setDuration(300);
        // The 50 ms delay starts the incoming label just after the outgoing one begins shrinking;
        // both last 300 ms, so they overlap for 250 ms.
        showAnimator.setStartDelay(50);
        showAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            tvEmail.setAlpha(value);

            int width = Math.round(tvEmailWidth * value);
            tvEmail.getLayoutParams().width = width;
            tvEmail.requestLayout();
        });

        hideAnimator.start();
        showAnimator.start();

        // The flag and the listener change at once, not when the animation ends, so the listener
        // sees the new mode while the labels are still moving.
        isPhoneMode = false;

        if (listener != null) {
            listener.onLoginTypeChanged(false);
        }
    }

    /**
     * Mirror of switchToEmailMode with the labels swapped: the email label shrinks to zero and the
     * phone label grows back to tvPhoneWidth.
     */
    private void switchToPhoneMode() {
        ValueAnimator hideAnimator = ValueAnimator.ofFloat(1f, 0f);
        hideAnimator.setDuration(300);
        hideAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            tvEmail.setAlpha(value);

            int width = Math.round(tvEmailWidth * value);
            tvEmail.getLayoutParams().width = width;
            tvEmail.requestLayout();
        });

        ValueAnimator showAnimator = ValueAnimator.ofFloat(0f, 1f);
        showAnimator.setDuration(300);
        showAnimator.setStartDelay(50);
        showAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            tvPhone.setAlpha(value);

            int width = Math.round(tvPhoneWidth * value);
            tvPhone.getLayoutParams().width = width;
            tvPhone.requestLayout();
        });

        hideAnimator.start();
        showAnimator.start();

        isPhoneMode = true;

        if (listener != null) {
            listener.onLoginTypeChanged(true);
        }
    }

    /**
     * Holds a single listener; a later call replaces it, and null turns notifications off.
     */
    public void setOnLoginTypeChangeListener(OnLoginTypeChangeListener listener) {
        this.listener = listener;
    }

    public interface OnLoginTypeChangeListener {
        /**
         * True means the view is now in phone mode, false means email mode.
         */
        void onLoginTypeChanged(boolean isPhoneMode);
    }
}

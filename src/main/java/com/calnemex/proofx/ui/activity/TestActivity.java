/*
 * Shows a phone-or-email login switcher and animated avatars. A ViewSwitcher flips between its two
 * entry views with slide animations, driven by the type view's listener, a tap on the hint or a
 * horizontal swipe over the switcher. Every route goes through switchLoginMode, which toggles
 * isPhoneMode and picks animations by the new direction, so callers check the current mode first
 * and a repeat request does nothing. One Lottie view picks among five raw avatar animations at
 * random on each tap, while a second shows an animation with an image fetched by URL inserted once
 * it arrives as Base64, falling back to the plain animation.
 */
package com.calnemex.proofx.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.ActivityTestBinding;
import com.calnemex.proofx.utils.LottieAvatarHelper;
import com.calnemex.proofx.utils.SizeUtils;
import com.calnemex.proofx.view.LoginSwitchTypeView;

import java.util.List;
import java.util.Random;

public class TestActivity extends AppCompatActivity {

    private static final String TAG = "LottieAvatarHelper";

    // 登录状态标志：true=手机号模式，false=邮箱模式
    private boolean isPhoneMode = true;
    // 滑动相关变量
    private float startX;
    private TextView tvSwitchHint;
    private ViewSwitcher loginSwitcher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityTestBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_test, null, false);
        setContentView(binding.getRoot());

        // A swipe or the hint may already have switched the fields, so they switch only when the
        // reported mode differs from the screen's.
        binding.loginSwitchType.setOnLoginTypeChangeListener(new LoginSwitchTypeView.OnLoginTypeChangeListener() {
            @Override
            public void onLoginTypeChanged(boolean isPhoneMode) {
                if (isPhoneMode != TestActivity.this.isPhoneMode) switchLoginMode();
            }
        });

        List<Integer> rawList = List.of(
                R.raw.avatar_1,
                R.raw.avatar_2,
                R.raw.avatar_3,
                R.raw.avatar_4,
                R.raw.avatar_5
        );

        binding.test.setAnimation(R.raw.avatar_1);

        binding.test.setOnClickListener(v -> {
            Random random = new Random();
            // nextInt(5) gives 0 to 4, so any of the five, including the one already playing, may
            // be chosen.
            int index = random.nextInt(rawList.size());
            binding.test.setAnimation(rawList.get(index));
        });

        Handler mainHandler = new Handler(Looper.getMainLooper());

        LottieAvatarHelper.getImageBase64WithGlide(this, "https://static.avatars.example/user/sample-avatar.jpeg", base64 -> {
            // A null result means no image could be had, and the second view then plays the plain
            // first avatar.
            if (base64 != null){
                // 回调不在UI线程，切换到主线程更新
                mainHandler.post(() -> {
                    LottieAvatarHelper.loadAvatarAnimationWithNewImage(this, R.raw.avatar_1, base64, binding.test1);
                });
            }else{
                mainHandler.post(() -> binding.test1.setAnimation(R.raw.avatar_1));
            }

        });

        tvSwitchHint = binding.tvSwitchHint;
        loginSwitcher = binding.loginSwitcher;

        // 初始化动画
        initAnimation();

        // 点击提示切换
        tvSwitchHint.setOnClickListener(v -> switchLoginMode());

        // 监听ViewSwitcher的触摸事件（实现滑动切换）
        loginSwitcher.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 记录按下时的X坐标
                    startX = event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    // 记录松开时的X坐标
                    float endX = event.getX();
                    // 计算滑动距离
                    float deltaX = startX - endX;
                    // 滑动阈值：50dp
                    if (deltaX > SizeUtils.dp2px(this, 50)) {
                        // 从右向左滑动 → 切换到邮箱模式
                        if (isPhoneMode) switchLoginMode();
                    } else if (deltaX < -SizeUtils.dp2px(this, 50)) {
                        // 从左向右滑动 → 切换到手机号模式
                        if (!isPhoneMode) switchLoginMode();
                    }
                    break;
            }
            return true; // 消费触摸事件，避免冲突
        });
    }


    /**
     * 初始化切换动画
     */
    private void initAnimation() {
        // 初始动画（手机号 → 邮箱：从右向左滑入）
        Animation slideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        Animation slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);

        loginSwitcher.setInAnimation(slideInRight);
        loginSwitcher.setOutAnimation(slideOutLeft);
    }

    /**
     * 切换登录模式（核心方法）
     */
    private void switchLoginMode() {
        // The flag flips first, so the branch below animates toward the new mode; with the
        // switcher's two children, showPrevious and showNext each move to the other one, and the
        // animation pair is set just before each move so the slide direction matches it.
        isPhoneMode = !isPhoneMode;

        if (isPhoneMode) {
            // 切换到手机号模式：从左侧滑入 + 向右侧滑出
            Animation slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
            Animation slideOutRight = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);

            loginSwitcher.setInAnimation(slideInLeft);
            loginSwitcher.setOutAnimation(slideOutRight);

            loginSwitcher.showPrevious();
            tvSwitchHint.setText("点击或滑动切换至邮箱");
        } else {
            // 切换到邮箱模式：从右侧滑入 + 向左侧滑出
            Animation slideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
            Animation slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);

            loginSwitcher.setInAnimation(slideInRight);
            loginSwitcher.setOutAnimation(slideOutLeft);

            loginSwitcher.showNext();
            tvSwitchHint.setText("点击或滑动切换至手机号");
        }
    }

}

/*
 * First-run consent gate: once "launch_agree" has been stored as true, the agreement panel is
 * hidden and MainActivity opens after a 500 ms delay. Otherwise the panel waits for agree, which
 * stores the flag and opens MainActivity, or decline, which only closes this screen. The policy
 * sentence is built from three strings, and only its middle part is a tappable link to the privacy
 * page in the stored language.
 */
package com.calnemex.proofx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.ActivityLaunchBinding;
import com.calnemex.proofx.enums.LanguageEnum;
import com.calnemex.proofx.utils.SpUtils;
import com.calnemex.proofx.viewmodels.BaseViewModel;

public class LaunchActivity extends BaseActivity<ActivityLaunchBinding, BaseViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // Defaults to false when the key is absent; Boolean.TRUE.equals also treats a null value
        // as not agreed.
        Boolean launchAgree = (Boolean) SpUtils.get(mContext, "launch_agree", false);
        if (Boolean.TRUE.equals(launchAgree)) {
            binding.llAgree.setVisibility(View.GONE);
            // Posting to the main looper runs the navigation on the UI thread; the policy text
            // below is still set up while the delay is pending.
            new Handler(Looper.getMainLooper())
                    .postDelayed(() -> {
                        startActivity(new Intent(this, MainActivity.class));
                        finishActivity();
                    }, 500);
        } else {
            binding.llAgree.setVisibility(View.VISIBLE);
        }

        String policyText1 = getString(R.string.launch_policy_text1);
        String privacyPolicy = getString(R.string.privacy_policy);
        String policyText2 = getString(R.string.launch_policy_text2);

        // The link covers policyText1.length() up to policyText1.length() +
        // privacyPolicy.length(), so a 5-character prefix and a 14-character title make characters
        // 5 to 19 clickable.
        SpannableString spannableString = getSpannableString(policyText1 + privacyPolicy + policyText2, privacyPolicy, policyText1);
        binding.tvPolicy.setText(spannableString);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        binding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgree.setOnClickListener(v -> {
            // The flag is saved before navigating, so every later launch takes the auto-forward
            // branch.
            SpUtils.put(mContext, "launch_agree", true);
            startActivity(new Intent(this, MainActivity.class));
            finishActivity();
        });
        binding.tvNotAgree.setOnClickListener(v -> finishActivity());
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }


    private SpannableString getSpannableString(String text, String privacyPolicy, String policyText1) {

        SpannableString spannableString = new SpannableString(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the title out of the
        // link.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Language is read at tap time; any stored value other than the English code opens
                // the Chinese page.
                String language = (String) SpUtils.get(mContext, "language", "zh");
                if (language.equals(LanguageEnum.ENGLISH.getLanguage())) {
                    WebViewActivity.startActivity(mContext, privacyPolicy, "https://policy.example/android-policy.html?lang=en");
                } else {
                    WebViewActivity.startActivity(mContext, privacyPolicy, "https://policy.example/android-policy.html?lang=zh");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The base styling is applied first, then the colour is replaced and the underline
                // removed.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(LaunchActivity.this, R.color.blue_09D7E5));
                ds.setUnderlineText(false);
            }

        }, policyText1.length(), policyText1.length() + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;

    }

    @Override
    protected Class getViewModelClass() {
        return null;
    }
}

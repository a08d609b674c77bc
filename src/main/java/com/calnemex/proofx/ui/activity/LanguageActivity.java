/*
 * Language picker that marks the stored language with a check icon and, on a tap, saves the new
 * locale and restarts the app at MainActivity. The stored "language" value is compared with the
 * codes from LanguageEnum, so only Chinese and English are recognised.
 */
package com.calnemex.proofx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.ActivityLanguageBinding;
import com.calnemex.proofx.enums.LanguageEnum;
import com.calnemex.proofx.utils.LocaleHelper;
import com.calnemex.proofx.utils.SpUtils;
import com.calnemex.proofx.viewmodels.BaseViewModel;

public class LanguageActivity extends BaseActivity<ActivityLanguageBinding, BaseViewModel> {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // Falls back to "zh" when no language has been saved yet, so a fresh install shows Chinese
        // as selected.
        String language = (String) SpUtils.get(mContext, "language", "zh");

        binding.llBack.setOnClickListener(v -> finish());
        // Exactly one check is visible for a known code; a stored value matching neither enum code
        // leaves both hidden.
        binding.ivZh.setVisibility(language.equals(LanguageEnum.CHINESE.getLanguage()) ? View.VISIBLE : View.INVISIBLE);
        binding.ivEn.setVisibility(language.equals(LanguageEnum.ENGLISH.getLanguage()) ? View.VISIBLE : View.INVISIBLE);
        binding.llZh.setOnClickListener(v -> languageChange(LanguageEnum.CHINESE.getLanguage()));
        binding.llEn.setOnClickListener(v -> languageChange(LanguageEnum.ENGLISH.getLanguage()));
    }

    /**
     * Icons are updated first so the choice shows immediately, then LocaleHelper applies and
     * stores the locale before the relaunch reads it.
     */
    private void languageChange(String language) {
        binding.ivZh.setVisibility(language.equals(LanguageEnum.CHINESE.getLanguage()) ? View.VISIBLE : View.INVISIBLE);
        binding.ivEn.setVisibility(language.equals(LanguageEnum.ENGLISH.getLanguage()) ? View.VISIBLE : View.INVISIBLE);
        LocaleHelper.setLocale(mContext, language);
        Intent intent = new Intent(mContext, MainActivity.class);
        // NEW_TASK with CLEAR_TASK discards every existing activity, so no screen keeps strings
        // from the old locale; this screen is closed by that clear rather than by finish().
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }

    @Override
    protected Class getViewModelClass() {
        return null;
    }
}

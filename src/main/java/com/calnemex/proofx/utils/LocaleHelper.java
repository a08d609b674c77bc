package com.calnemex.proofx.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.calnemex.proofx.MyApplication;
import com.calnemex.proofx.enums.LanguageEnum;

import java.util.Locale;

/**
 * 多语言：the chosen language code is kept under SpUtils.KEY_LANGUAGE in SpUtils' file, where the
 * request interceptor and the screens read it too.
 */
public class LocaleHelper {

    public static String getPersistedData(Context context, String defaultLanguage) {
        return (String) SpUtils.get(context, SpUtils.KEY_LANGUAGE, defaultLanguage);
    }

    /**
     * Stores the language and returns a context whose resources use it. The application's own
     * resources are switched as well, so text taken from the application context (toasts) follows.
     */
    @SuppressWarnings("deprecation")
    public static Context setLocale(Context context, String language) {
        SpUtils.put(context, SpUtils.KEY_LANGUAGE, language);
        Configuration config = localeConfig(context, language);
        Context app = context.getApplicationContext();
        if (app != null) {
            Resources res = app.getResources();
            res.updateConfiguration(localeConfig(app, language), res.getDisplayMetrics());
        }
        return context.createConfigurationContext(config);
    }

    /**
     * A string of the application in the stored language.
     */
    public static String getString(int resId) {
        Context context = MyApplication.getInstance();
        String language = getPersistedData(context, LanguageEnum.CHINESE.getLanguage());
        return context.createConfigurationContext(localeConfig(context, language)).getString(resId);
    }

    private static Configuration localeConfig(Context context, String language) {
        Locale locale = Locale.forLanguageTag(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return config;
    }
}

/*
 * Pairs each language with its code string, "zh" or "en", which LoginActivity compares against the
 * stored language setting.
 */
package com.calnemex.proofx.enums;

/**
 * 语言
 */
public enum LanguageEnum {

    CHINESE("zh"),
    ENGLISH("en");


    private final String language;

    LanguageEnum(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}

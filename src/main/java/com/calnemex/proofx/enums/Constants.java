package com.calnemex.proofx.enums;

/**
 * 全局常量
 */
public interface Constants {

    /**
     * 常用的一些数字
     */
    Integer COMMON_SIZE = 20;

    // 公共登录方式
    String COMMON_LOGIN_TYPE = "app";

    /**
     * 用户协议中文
     */
     String USER_AGREEMENT_ZH = "https://vendor.example/android-agreement.html?lang=zh";

    /**
     * 用户协议英文
     */
    String USER_AGREEMENT_EN = "https://vendor.example/android-agreement.html?lang=en";

    /**
     * 隐私协议中文
     */
    String PRIVACY_POLICY_ZH = "https://vendor.example/android-policy.html?lang=zh";

    /**
     * 隐私协议英文
     */
    String PRIVACY_POLICY_EN = "https://vendor.example/android-policy.html?lang=en";

}

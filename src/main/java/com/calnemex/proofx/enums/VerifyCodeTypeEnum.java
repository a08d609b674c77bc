/*
 * Lists the verification-code purposes, each carrying the lowercase string form it is sent as.
 */
package com.calnemex.proofx.enums;

/**
 * 验证码类型
 */
public enum VerifyCodeTypeEnum {

    REGISTER("register"),
    LOGIN("login"),
    FORGET_PASSWORD("forget_password");


    private final String type;

    VerifyCodeTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

package com.calnemex.proofx.enums;

/**
 * 验证码发送方式；getType is the value sent as RegisterRequest.registerType and
 * UpdatePasswordRequest.type.
 */
public enum SendCodeTypeEnum {

    PHONE(1),
    EMAIL(2);


    private final Integer type;

    SendCodeTypeEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}

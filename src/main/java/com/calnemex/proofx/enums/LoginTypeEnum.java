/*
 * Pairs login and register with codes 1 and 2, which LoginActivity stores in viewModel.type and
 * compares with Objects.equals.
 */
package com.calnemex.proofx.enums;

/**
 * 登录页类型：登录 / 注册
 */
public enum LoginTypeEnum {

    LOGIN(1),
    REGISTER(2);


    private final Integer type;

    LoginTypeEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}

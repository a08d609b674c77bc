/*
 * Carries a refresh token and its type; unlike the login request, type has no default.
 */
package com.calnemex.proofx.model.req;

import lombok.Data;

@Data
public class TokenRefreshRequest {

    /**
     * 类型
     */
    private String type;
    /**
     * 刷新token
     */
    private String refreshToken;
}

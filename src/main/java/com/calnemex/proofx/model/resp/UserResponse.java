/*
 * Carries a response made of a token bundle, a user profile, an authenticated flag and an error
 * message, with the token bundle and user profile as nested static classes. Lombok's @Data
 * generates the accessors, equals, hashCode and toString for each class.
 */
package com.calnemex.proofx.model.resp;

import lombok.Data;

@Data
public class UserResponse {
    private CurrentTokenBean currentToken;
    private CurrentUserBean  currentUser;
    private boolean          authenticated;
    private String           errorMsg;

    @Data
    public static class CurrentTokenBean {
        /**
         * 令牌类型
         */
        private String type;
        /**
         * 访问令牌
         */
        private String accessToken;
        /**
         * 刷新令牌
         */
        private String refreshToken;
    }

    @Data
    public static class CurrentUserBean {
        private String id;
        /***
         * 账户
         */
        private String username;
        /***
         * 头像
         */
        private String avatar;
        /***
         * 手机号
         */
        private String mobile;
    }

}

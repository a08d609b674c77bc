/*
 * Carries password-change input by email or phone; here type is an Integer with no default.
 */
package com.calnemex.proofx.model.req;

import lombok.Data;

@Data
public class UpdatePasswordRequest {

    private Integer type;

    private String email;

    private String phone;

    private String password;

    private String code;
}

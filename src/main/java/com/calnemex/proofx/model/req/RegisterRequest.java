/*
 * Carries registration input, including mobile, email and code, through Lombok-generated
 * accessors; type defaults to app.
 */
package com.calnemex.proofx.model.req;

import lombok.Data;

@Data
public class RegisterRequest {

    private String username;
    private Integer registerType;
    private String mobile;
    private String email;
    private String password;
    private String code;
    private String type = "app";
}

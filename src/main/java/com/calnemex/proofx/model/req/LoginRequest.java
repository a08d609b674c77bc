/*
 * Holds login credentials with Lombok accessors; type defaults to app.
 */
package com.calnemex.proofx.model.req;

import lombok.Data;

@Data
public class LoginRequest {

    private String username;
    private String password;
    private String type = "app";
}

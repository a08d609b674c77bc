/*
 * Holds a new username and avatar, created through the Lombok builder.
 */
package com.calnemex.proofx.model.req;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class UserModifyRequest {

    private String username;
    private String avatar;
}

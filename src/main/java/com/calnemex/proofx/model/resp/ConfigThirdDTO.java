/*
 * Code, name, logo and url entry, listed for social contacts and flagship stores.
 */
package com.calnemex.proofx.model.resp;

import lombok.Data;

@Data
public class ConfigThirdDTO {
    private Integer code;
    private String name;
    private String logo;
    private String url;
}

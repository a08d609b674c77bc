/*
 * Icon, name and value entry with Lombok-generated accessors, equality and toString.
 */
package com.calnemex.proofx.model.resp;

import lombok.Data;

@Data
public class ConfigContentResponse {
    private String icon;
    private String name;
    private String value;
}

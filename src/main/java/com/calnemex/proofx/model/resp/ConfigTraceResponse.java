/*
 * Icon, name and value entry, held in the record's trace list.
 */
package com.calnemex.proofx.model.resp;

import lombok.Data;

@Data
public class ConfigTraceResponse {
    private String icon;
    private String name;
    private String value;
}

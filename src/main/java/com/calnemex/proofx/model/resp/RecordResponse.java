/*
 * Holds one record's fields for a response, with Lombok-generated accessors, equals, hashCode and
 * toString, plus an empty and an all-fields constructor.
 */
package com.calnemex.proofx.model.resp;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Model - Record Response
 *
 */

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RecordResponse {
    /**
     * The all-args constructor takes its parameters in this field order, so reordering or adding
     * fields changes its signature for every caller.
     */
    private Long id;
    private Integer identifyType;
    private String identifyTypeName;
    private String identifyCode;
    private String image;
    private String name;
    private Boolean result;
    private String createdAt;
}

/*
 * Holds one type's display data plus a nested list of brand responses, with Lombok-generated
 * accessors.
 */
package com.calnemex.proofx.model.resp;

import java.util.List;

import lombok.Data;

/**
 * Model - TypeInfo Response
 *
 */

@Data
public class TypeInfoResponse {
    private Integer type;
    private String title;
    private String cover;
    private String gifUrl;
    private String author;
    private String avatar;
    private String content;
    private Integer viewTimes;
    private String remark;
    /**
     * These two are primitive int, so they read 0 when unset, unlike the Integer fields, which
     * stay null.
     */
    private int animEnId;
    private int animCnId;
    private List<BrandResponse> brandList;
}

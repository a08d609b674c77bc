/*
 * Holds one SPU's fields for a response; with only @Data, Lombok adds accessors, equals, hashCode
 * and toString but no all-args constructor.
 */
package com.calnemex.proofx.model.resp;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Model - SPU Response
 *
 */

@Data
public class SpuResponse {
    private Long id;
    private Long mchId;
    private String name;
    private String subName;
    private String logo;
    private Long brandId;
    private String brandName;
    private String articleNo;
    private String outerCode;
    private String specialSpec;
    /**
     * BigDecimal keeps both prices as exact decimal amounts rather than binary floating-point
     * values.
     */
    private BigDecimal tagPrice;
    private BigDecimal salePrice;
    private Boolean status;
    private String createdAt;
}

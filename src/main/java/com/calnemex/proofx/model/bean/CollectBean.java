/*
 * Pairs a brand id with whether the collect operation succeeded, using Lombok accessors.
 */
package com.calnemex.proofx.model.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CollectBean {

    private Long brandId;

    private Boolean success;
}

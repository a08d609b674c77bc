/*
 * Brand data holder; Lombok generates accessors, equality, toString and both empty and all-fields
 * constructors.
 */
package com.calnemex.proofx.model.resp;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class BrandResponse {
    private Long id;

    private String name;

    private String logo;

    private String profile;

    private String profileImage;

    private Integer identifyCount;

    private Integer productCount;

    /**
     * Starts false only through the no-args constructor; the all-args one assigns whatever is
     * passed.
     */
    private Boolean isFavorite = false;
}

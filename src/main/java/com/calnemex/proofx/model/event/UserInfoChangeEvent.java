/*
 * Holds one Boolean; Lombok supplies a constructor, accessors, and equality on that value.
 */
package com.calnemex.proofx.model.event;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@Getter
@EqualsAndHashCode
@ToString
@Setter
public class UserInfoChangeEvent {
    /**
     * Boxed Boolean, so the accessors are getIsChange and setIsChange, and the value may be null.
     */
    private Boolean isChange;
}

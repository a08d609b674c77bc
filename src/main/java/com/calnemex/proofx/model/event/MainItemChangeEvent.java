/*
 * Holds one Integer item; Lombok supplies a constructor, accessors, and equality on that value.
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
public class MainItemChangeEvent {
    /**
     * Nullable; two events are equal only when their item values are equal or both are null.
     */
    private Integer item;
}

/*
 * Holds one Integer type; Lombok supplies a constructor, accessors, and value-based equals,
 * hashCode and toString.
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
public class PictureChooseEvent {
    /**
     * Read and written through getType and setType; null is accepted.
     */
    private Integer type;
}

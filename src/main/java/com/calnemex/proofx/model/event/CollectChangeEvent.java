/*
 * Carries no data; with no fields, Lombok's equals treats every instance as equal and gives all of
 * them one hash code.
 */
package com.calnemex.proofx.model.event;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class CollectChangeEvent {
    public CollectChangeEvent() {
    }
}

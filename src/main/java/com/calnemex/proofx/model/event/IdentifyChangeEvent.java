/*
 * Has no fields, so Lombok's equals treats all instances as equal, and they share one hash code.
 */
package com.calnemex.proofx.model.event;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class IdentifyChangeEvent {
    public IdentifyChangeEvent() {
    }
}

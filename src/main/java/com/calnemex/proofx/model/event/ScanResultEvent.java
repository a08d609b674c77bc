/*
 * Holds one String result; Lombok supplies a constructor, accessors, and equality on the string.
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
public class ScanResultEvent {
    /**
     * Public, so callers can read or write it directly as well as through getResult and setResult.
     */
    public String result;
}

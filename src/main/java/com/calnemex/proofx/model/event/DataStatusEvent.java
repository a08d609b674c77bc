/*
 * Holds a flag and two strings; Lombok supplies the three-argument constructor in field order,
 * plus accessors and value-based equality.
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
public class DataStatusEvent {
    /**
     * Boxed, so it may be null; its getter is getShowNoData, not isShowNoData.
     */
    private Boolean showNoData;
    private String message;
    private String title;
}

/*
 * Has the same shape as DataStatusEvent: the constructor takes showNoNetwork, message and title in
 * that order.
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
public class NetworkStatusEvent {
    /**
     * Boxed, so it may be null; its getter is getShowNoNetwork.
     */
    private Boolean showNoNetwork;
    private String message;
    private String title;
}

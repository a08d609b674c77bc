/*
 * Carries one Integer index; Lombok supplies a one-argument constructor, getters, setters, and
 * equals, hashCode and toString based on that value.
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
public class AvatarAnimChooseEvent {
    /**
     * May be null, because the constructor does not check its argument.
     */
    private Integer index;
}

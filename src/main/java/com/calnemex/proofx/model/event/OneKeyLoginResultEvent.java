/*
 * Holds one Boolean with a Lombok constructor, accessors and value-based equality, the same shape
 * as LoginStatusEvent.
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
public class OneKeyLoginResultEvent {
    /**
     * The accessors are getIsLogin and setIsLogin because the field is a boxed Boolean.
     */
    private Boolean isLogin;
}

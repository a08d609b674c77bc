/*
 * Holds one Boolean; Lombok supplies a one-argument constructor, getters, setters, and value-based
 * equals, hashCode and toString.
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
public class LoginStatusEvent {
    /**
     * Because the field is a boxed Boolean, Lombok names the accessors getIsLogin and setIsLogin,
     * and null is allowed.
     */
    private Boolean isLogin;
}

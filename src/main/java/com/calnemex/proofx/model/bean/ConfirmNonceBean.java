/*
 * Holds a code, a nonce and a success flag, with accessors generated by Lombok.
 */
package com.calnemex.proofx.model.bean;

import lombok.Data;

@Data
public class ConfirmNonceBean {

    private String code;

    private String nonce;

    private Boolean success;

}

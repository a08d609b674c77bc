/*
 * Generic response envelope with a success flag, error code and message, paging totals, and a
 * payload typed by T, all through Lombok accessors.
 */
package com.calnemex.proofx.model.resp;

import lombok.Data;

/**
 * 接口返回
 */
@Data
public class BaseResponse<T> {

    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean success;

    private String errCode;

    private String errMsg;

    private String epoch;

    private String trace;

    /**
     * 总记录数
     */
    private Long total;

    /**
     * 总页数
     */
    private Integer pages;
    /**
     * 页码
     */
    private Integer page;
    /**
     * 每页显示条数
     */
    private Integer size;

    private T data;

}

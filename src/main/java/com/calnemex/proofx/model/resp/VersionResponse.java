/*
 * Holds one app version record as a Lombok data object with version code and name, per-platform
 * URLs, Android package size, update text and two flags; boxed fields default to null.
 */
package com.calnemex.proofx.model.resp;

import lombok.Data;

@Data
public class VersionResponse {
    private Long    id;
    /**
     * 版本号
     */
    private Integer versionCode;
    /**
     * 版本名称
     */
    private String  versionName;
    private String  iosUrl;
    private String  androidUrl;
    /**
     * 下载地址
     */
    private String  androidDownloadUrl;
    /**
     * 下载包大小
     */
    private Double  androidDownloadSize;
    /**
     * 更新内容
     */
    private String  content;
    /**
     * 是否强制
     */
    private Boolean force;
    /**
     * 更新状态
     */
    private Boolean status;

}

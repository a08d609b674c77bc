/*
 * Describes a brand for display: its identity, its profile text and images, which of QR code, NFC
 * and RFID are enabled, a scan count, and lists of official contacts and flagship stores.
 */
package com.calnemex.proofx.model.resp;

import java.util.List;

import lombok.Data;

/**
 * 品牌介绍接口
 */
@Data
public class BrandInfoResponse {

    /**
     * 品牌id
     */
    private Long id;

    /**
     * 品牌名称
     */
    private String name;

    /**
     * 品牌logo
     */
    private String logo;

    /**
     * 编号
     */
    private String letter;

    /**
     * 品牌简介
     */
    private String profile;

    /**
     * 品牌图
     */
    private String profileImage;

    /**
     * 是否启用二维码、NFC、RFID
     */
    private Boolean isUsedQrCode;
    /**
     * Boxed Booleans, like isUsedQrCode, so each of these flags can be null when unset rather than
     * false.
     */
    private Boolean isUsedNfc;
    private Boolean isUsedRfid;

    /**
     * 浏览次数
     */
    private Integer scanCount;

    /**
     * 官方联系方式
     */
        private List<ConfigThirdDTO> socialContact;

    /**
     * 官方旗舰店
     */
    private List<ConfigThirdDTO> flagshipStore;
}

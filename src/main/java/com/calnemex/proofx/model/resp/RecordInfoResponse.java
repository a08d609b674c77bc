/*
 * Serializable record result that combines an image, a boolean result and pass text with display
 * flags and lists of content, contact, store and trace entries.
 */
package com.calnemex.proofx.model.resp;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class RecordInfoResponse implements Serializable {
    private String image;
    private Boolean result;
    private String passWord;
    private String passDesc;
    /**
     * Both display flags start true and scanCount starts at zero until set.
     */
    private Boolean showPass = true;
    private Boolean showPassIcon = true;
    private Integer scanCount = 0;
    private Integer identifyType;
    private List<ConfigContentResponse> contentConfigs;
    private List<ConfigThirdDTO> socialContact;
    private List<ConfigThirdDTO> flagshipStore;
    private List<ConfigTraceResponse> traceConfigs;
    private String warningMessage;
    private String pendingNonce;
    /**
     * Public, so it is reachable directly as well as through the Lombok accessors.
     */
    public Date expireTime;
}

/*
 * Holds one RFID tag read, with its EPC, TID, RSSI as a string and a read count.
 */
package com.calnemex.proofx.model.bean;

import lombok.Data;

/**
 * rfid标签
 */
@Data
public class RfidTagBean {

    private String epc;
    private String tid;
    private String rssi;
    private Integer count;
}

/*
 * Pairs each connection kind with a fixed Integer code, USB 1 and Bluetooth 2, read through
 * getType.
 */
package com.calnemex.proofx.enums;

/**
 * RFID 读写器连接方式
 */
public enum DeviceConnectTypeEnum {

    USB(1),
    BLUETOOTH(2);


    private final Integer type;

    DeviceConnectTypeEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}

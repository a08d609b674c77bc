/*
 * Holds one Bluetooth device for display: a type code, a name, a connected flag and its peripheral
 * handle. Lombok generates the accessors and an all-args constructor.
 */
package com.calnemex.proofx.model.bean;

import com.peripheral.ble.BluetoothPeripheral;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
  * 蓝牙设备
 */
@Data
@AllArgsConstructor
public class DeviceBean {

    private Integer type;
    private String name;
    private Boolean isConnect;

    private BluetoothPeripheral peripheral;

}

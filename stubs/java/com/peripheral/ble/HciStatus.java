// Stand-in for the BLE central library's (com.peripheral.ble) HCI status: why a connection ended or
// failed, from the status Android's BluetoothGattCallback.onConnectionStateChange gives.
package com.peripheral.ble;

public enum HciStatus {
    SUCCESS(0x00),
    CONNECTION_TIMEOUT(0x08),
    REMOTE_USER_TERMINATED_CONNECTION(0x13),
    CONNECTION_TERMINATED_BY_LOCAL_HOST(0x16),
    CONNECTION_FAILED_ESTABLISHMENT(0x3E),
    ERROR(0x85),
    UNKNOWN(-1);

    public final int value;

    HciStatus(int value) {
        this.value = value;
    }

    public static HciStatus fromValue(int value) {
        for (HciStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return UNKNOWN;
    }
}

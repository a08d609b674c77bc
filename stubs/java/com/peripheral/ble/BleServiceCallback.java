// Stand-in for the BLE central library's (com.peripheral.ble) per-device callback: told on the
// central's handler when a connected peripheral's GATT services are discovered.
package com.peripheral.ble;

import androidx.annotation.NonNull;

public interface BleServiceCallback {
    void onServicesDiscovered(@NonNull BluetoothPeripheral peripheral);
}

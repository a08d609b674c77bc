// Stand-in for the BLE central library's (com.peripheral.ble) central callback: scan results and
// connection outcomes, delivered on the handler given to BluetoothCentralManager.
package com.peripheral.ble;

import android.bluetooth.le.ScanResult;

import androidx.annotation.NonNull;

public abstract class BluetoothCentralManagerCallback {

    public void onDiscoveredPeripheral(@NonNull BluetoothPeripheral peripheral, @NonNull ScanResult scanResult) {
    }

    public void onConnectedPeripheral(@NonNull BluetoothPeripheral peripheral) {
    }

    public void onDisconnectedPeripheral(@NonNull BluetoothPeripheral peripheral, @NonNull HciStatus status) {
    }

    public void onConnectionFailed(@NonNull BluetoothPeripheral peripheral, @NonNull HciStatus status) {
    }
}

// Stand-in for the BLE central library's (com.peripheral.ble) central: scans with Android's
// Bluetooth LE scanner (BluetoothAdapter.getBluetoothLeScanner) and connects peripherals over GATT,
// reporting to its callback on its handler. Bluetooth off or absent: a scan finds nothing.
package com.peripheral.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

@SuppressLint("MissingPermission")
public class BluetoothCentralManager {

    final Context context;
    final BluetoothCentralManagerCallback callback;
    final Handler handler;
    private BluetoothLeScanner scanner;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothPeripheral peripheral = new BluetoothPeripheral(result.getDevice());
            handler.post(() -> callback.onDiscoveredPeripheral(peripheral, result));
        }
    };

    public BluetoothCentralManager(@NonNull Context context, @NonNull BluetoothCentralManagerCallback callback,
                                   @NonNull Handler handler) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.handler = handler;
    }

    public void scanForPeripherals() {
        stopScan();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner leScanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (leScanner == null) {
            return;
        }
        scanner = leScanner;
        leScanner.startScan(scanCallback);
    }

    public void stopScan() {
        if (scanner != null) {
            scanner.stopScan(scanCallback);
            scanner = null;
        }
    }
}

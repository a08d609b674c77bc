// Stand-in for the BLE central library's (com.peripheral.ble) peripheral: wraps a scanned
// android.bluetooth.BluetoothDevice and its GATT link (BluetoothDevice.connectGatt), reporting the
// link's changes to the central's callback on the central's handler.
package com.peripheral.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BluetoothPeripheral {

    private static final UUID CLIENT_CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothDevice device;
    private volatile BluetoothGatt gatt;
    private volatile boolean connected;

    BluetoothPeripheral(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * The advertised name, or "" when the device has none.
     */
    public String getName() {
        String name = device.getName();
        return name == null ? "" : name;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public List<BluetoothGattService> getServices() {
        BluetoothGatt current = gatt;
        return current == null ? Collections.emptyList() : current.getServices();
    }

    boolean isConnected() {
        return connected;
    }

    void connect(BluetoothCentralManager central, BleServiceCallback serviceCallback) {
        gatt = device.connectGatt(central.context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    central.handler.post(() -> central.callback.onConnectedPeripheral(BluetoothPeripheral.this));
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    boolean wasConnected = connected;
                    connected = false;
                    g.close();
                    if (gatt == g) {
                        gatt = null;
                    }
                    HciStatus hciStatus = HciStatus.fromValue(status);
                    central.handler.post(() -> {
                        if (wasConnected) {
                            central.callback.onDisconnectedPeripheral(BluetoothPeripheral.this, hciStatus);
                        } else {
                            central.callback.onConnectionFailed(BluetoothPeripheral.this, hciStatus);
                        }
                    });
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                if (status == BluetoothGatt.GATT_SUCCESS && serviceCallback != null) {
                    central.handler.post(() -> serviceCallback.onServicesDiscovered(BluetoothPeripheral.this));
                }
            }
        }, BluetoothDevice.TRANSPORT_LE);
    }

    void disconnect() {
        BluetoothGatt current = gatt;
        if (current != null) {
            current.disconnect();
        }
    }

    @SuppressWarnings("deprecation")
    boolean setNotify(BluetoothGattCharacteristic characteristic, boolean enable) {
        BluetoothGatt current = gatt;
        if (current == null || !current.setCharacteristicNotification(characteristic, enable)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR);
        if (descriptor == null) {
            return true;
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return current.writeDescriptor(descriptor);
    }
}

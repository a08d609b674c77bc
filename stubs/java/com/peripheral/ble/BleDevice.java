// Stand-in for the BLE central library's (com.peripheral.ble) reader device: one BLE peripheral
// connected through its central, the notify characteristic found in the reader's service, and
// notifications switched on for it.
package com.peripheral.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

public class BleDevice {

    private final BluetoothCentralManager central;
    private final BluetoothPeripheral peripheral;
    private BleServiceCallback serviceCallback;
    private BluetoothGattCharacteristic notifyCharacteristic;

    public BleDevice(BluetoothCentralManager central, BluetoothPeripheral peripheral) {
        this.central = central;
        this.peripheral = peripheral;
    }

    public void setServiceCallback(BleServiceCallback serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    /**
     * Takes the service's characteristic that notifies as the one the reader reports on.
     */
    public void findCharacteristic(BluetoothGattService service) {
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                notifyCharacteristic = characteristic;
            }
        }
    }

    public boolean setNotify(boolean enable) {
        return notifyCharacteristic != null && peripheral.setNotify(notifyCharacteristic, enable);
    }

    public String getName() {
        return peripheral.getName();
    }

    public void connect() {
        peripheral.connect(central, serviceCallback);
    }

    public void disconnect() {
        peripheral.disconnect();
    }

    public boolean isConnected() {
        return peripheral.isConnected();
    }
}

// Stand-in for the RFID reader SDK's (com.gg.reader.api) USB HID link: one entry per USB device
// that Android's UsbManager reports (under Robolectric: ShadowUsbManager.addOrUpdateUsbDevice).
// Opening needs the app's USB permission for the device and a connection from UsbManager.openDevice.
package com.gg.reader.api.dal.communication;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class AndroidUsbHidClient {

    public OnUsbHidDeviceListener deviceListener;

    private final UsbManager usbManager;
    private final UsbDevice device;
    private UsbDeviceConnection connection;

    private AndroidUsbHidClient(UsbManager usbManager, UsbDevice device) {
        this.usbManager = usbManager;
        this.device = device;
    }

    public static List<AndroidUsbHidClient> getUsbHidList(Context context) {
        List<AndroidUsbHidClient> list = new ArrayList<>();
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null) {
            return list;
        }
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            list.add(new AndroidUsbHidClient(usbManager, device));
        }
        return list;
    }

    /**
     * The product name the device reports, else its device path.
     */
    public String getUsbName() {
        String name = device.getProductName();
        return name != null ? name : device.getDeviceName();
    }

    public boolean open() {
        if (!usbManager.hasPermission(device)) {
            return false;
        }
        connection = usbManager.openDevice(device);
        return connection != null;
    }

    public void close() {
        if (connection != null) {
            connection.close();
            connection = null;
        }
    }
}

// Stand-in for the RFID reader SDK's (com.gg.reader.api) USB HID open listener: told whether
// GClient.openAndroidUsbHid opened the device.
package com.gg.reader.api.dal.communication;

public interface OnUsbHidDeviceListener {
    void onDeviceConnected(AndroidUsbHidClient client);

    void onDeviceConnectFailed(AndroidUsbHidClient client);
}

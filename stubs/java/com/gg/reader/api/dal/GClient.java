// Stand-in for the RFID reader SDK's (com.gg.reader.api) reader client. The reader is a device, so
// this opens the link (USB HID through AndroidUsbHidClient, or BLE through BleDevice) and plays the
// reader's part: MsgBaseInventoryEpc starts an inventory that reports every tag in the field to
// onTagEpcLog from a worker thread, round after round (every INVENTORY_ROUND_MS), until MsgBaseStop.
//
// The tags in the reader's field come from the system property "rfid.tags", read again each round:
// comma-separated entries EPC:RSSI[:TID], e.g. -Drfid.tags=E200001:-52,E200002:-60:E2801160A0B1C2D3.
// RSSI is in dBm; a tag without a TID reports an empty one. Unset or empty: no tag in the field.
package com.gg.reader.api.dal;

import com.gg.reader.api.dal.communication.AndroidUsbHidClient;
import com.gg.reader.api.protocol.gx.LogBaseEpcInfo;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryEpc;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.protocol.gx.ReaderMsg;
import com.peripheral.ble.BleDevice;

public class GClient {

    public static final String TAGS_PROPERTY = "rfid.tags";
    private static final long INVENTORY_ROUND_MS = 100;

    public volatile TagEpcLogHandler onTagEpcLog;

    private AndroidUsbHidClient usbClient;
    private BleDevice bleDevice;
    private String readerName;
    private Thread inventoryThread;

    public synchronized boolean openAndroidUsbHid(AndroidUsbHidClient client) {
        close();
        if (!client.open()) {
            if (client.deviceListener != null) {
                client.deviceListener.onDeviceConnectFailed(client);
            }
            return false;
        }
        usbClient = client;
        readerName = client.getUsbName();
        if (client.deviceListener != null) {
            client.deviceListener.onDeviceConnected(client);
        }
        return true;
    }

    /**
     * Starts connecting to the reader's BLE peripheral; the reader answers commands once connected.
     */
    public synchronized boolean openBleDevice(BleDevice device) {
        close();
        bleDevice = device;
        readerName = device.getName();
        device.connect();
        return true;
    }

    public synchronized void close() {
        stopInventory();
        if (usbClient != null) {
            usbClient.close();
            usbClient = null;
        }
        if (bleDevice != null) {
            bleDevice.disconnect();
            bleDevice = null;
        }
        readerName = null;
    }

    /**
     * Sends a command and waits for the reader's answer, which is left in the message.
     */
    public synchronized void sendSynMsg(ReaderMsg msg) {
        if (!isOpen()) {
            msg.setAnswer(1, "reader not connected");
            return;
        }
        if (msg instanceof MsgBaseInventoryEpc) {
            MsgBaseInventoryEpc inventory = (MsgBaseInventoryEpc) msg;
            stopInventory();
            startInventory(inventory.getReadTid() != null);
            msg.setAnswer(0, "inventory started");
        } else if (msg instanceof MsgBaseStop) {
            stopInventory();
            msg.setAnswer(0, "stopped");
        } else {
            msg.setAnswer(2, "unsupported command");
        }
    }

    private boolean isOpen() {
        return usbClient != null || (bleDevice != null && bleDevice.isConnected());
    }

    private void startInventory(boolean readTid) {
        String name = readerName;
        Thread thread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                String tags = System.getProperty(TAGS_PROPERTY, "");
                for (String entry : tags.split(",")) {
                    String[] parts = entry.trim().split(":");
                    TagEpcLogHandler handler = onTagEpcLog;
                    if (parts[0].isEmpty() || handler == null) {
                        continue;
                    }
                    int rssi = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
                    String tid = readTid ? (parts.length > 2 ? parts[2].trim() : "") : null;
                    handler.log(name, new LogBaseEpcInfo(0, parts[0], tid, rssi));
                }
                try {
                    Thread.sleep(INVENTORY_ROUND_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "reader-inventory");
        thread.setDaemon(true);
        inventoryThread = thread;
        thread.start();
    }

    private void stopInventory() {
        Thread thread = inventoryThread;
        if (thread == null) {
            return;
        }
        inventoryThread = null;
        thread.interrupt();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

// Stand-in for the RFID reader SDK's (com.gg.reader.api) tag report: one read of one tag during an
// EPC inventory (result 0 = good read, EPC, TID when requested, RSSI in dBm).
package com.gg.reader.api.protocol.gx;

public class LogBaseEpcInfo {

    private final int result;
    private final String epc;
    private final String tid;
    private final int rssi;

    public LogBaseEpcInfo(int result, String epc, String tid, int rssi) {
        this.result = result;
        this.epc = epc;
        this.tid = tid;
        this.rssi = rssi;
    }

    public int getResult() {
        return result;
    }

    public String getEpc() {
        return epc;
    }

    public String getTid() {
        return tid;
    }

    public int getRssi() {
        return rssi;
    }
}

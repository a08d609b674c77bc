// Stand-in for the RFID reader SDK's (com.gg.reader.api) message base: a command sent with
// GClient.sendSynMsg carries the reader's answer back in rtCode (0 = done) and rtMsg.
package com.gg.reader.api.protocol.gx;

public abstract class ReaderMsg {

    private int rtCode = -1;
    private String rtMsg;

    public int getRtCode() {
        return rtCode;
    }

    public String getRtMsg() {
        return rtMsg;
    }

    public void setAnswer(int rtCode, String rtMsg) {
        this.rtCode = rtCode;
        this.rtMsg = rtMsg;
    }
}

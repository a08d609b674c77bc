// Stand-in for the RFID reader SDK's (com.gg.reader.api) TID-read parameter of an EPC inventory:
// read mode and length in words.
package com.gg.reader.api.protocol.gx;

public class ParamEpcReadTid {

    private int mode;
    private int len;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }
}

// Stand-in for the RFID reader SDK's (com.gg.reader.api) EPC inventory command: which antennas
// read, the inventory mode, and whether each tag's TID is read too.
package com.gg.reader.api.protocol.gx;

public class MsgBaseInventoryEpc extends ReaderMsg {

    private long antennaEnable;
    private int inventoryMode;
    private ParamEpcReadTid readTid;

    public long getAntennaEnable() {
        return antennaEnable;
    }

    public void setAntennaEnable(long antennaEnable) {
        this.antennaEnable = antennaEnable;
    }

    public int getInventoryMode() {
        return inventoryMode;
    }

    public void setInventoryMode(int inventoryMode) {
        this.inventoryMode = inventoryMode;
    }

    public ParamEpcReadTid getReadTid() {
        return readTid;
    }

    public void setReadTid(ParamEpcReadTid readTid) {
        this.readTid = readTid;
    }
}

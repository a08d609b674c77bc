// Stand-in for the RFID reader SDK's (com.gg.reader.api) stop command: ends a running inventory.
package com.gg.reader.api.protocol.gx;

public class MsgBaseStop extends ReaderMsg {
}

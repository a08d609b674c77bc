// Stand-in for the RFID reader SDK's (com.gg.reader.api) tag report handler: GClient.onTagEpcLog
// is called with the reader's name and each tag read while an inventory runs.
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBaseEpcInfo;

@FunctionalInterface
public interface TagEpcLogHandler {
    void log(String readerName, LogBaseEpcInfo info);
}

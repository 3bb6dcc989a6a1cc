// Stands in for the BiBi pen SDK's status-record parser (not on Maven Central). The record layouts are not
// in the tree, so each record StrokeFileWriter reads back is handed to the callback whole.
package com.dalrilor.bpen.parser;

import com.dalrilor.bpen.callback.StoreDataCallback;

public class PenStatusParser {
    private final StoreDataCallback callback;

    public PenStatusParser(StoreDataCallback callback) {
        this.callback = callback;
    }

    public void parseStatus(byte[] mac, byte[] record) {
        if (callback != null) callback.onPenStatus(mac, record);
    }

    public void parseEvent(byte[] mac, byte[] record) {
        if (callback != null) callback.onPenEvent(mac, record);
    }
}

// Stands in for the BiBi pen SDK's stroke-record parser (not on Maven Central). The record layouts are not
// in the tree, so each record StrokeFileWriter reads back is handed to the callback whole.
package com.dalrilor.bpen.parser;

import com.dalrilor.bpen.callback.StoreDataCallback;

public class StrokeDataParser {
    private final StoreDataCallback callback;

    public StrokeDataParser(StoreDataCallback callback) {
        this.callback = callback;
    }

    public void parse(byte[] mac, byte[] record) {
        parse(mac, record, -1);
    }

    public void parse(byte[] mac, byte[] record, int part) {
        if (callback != null) callback.onStrokeData(mac, record, part);
    }
}

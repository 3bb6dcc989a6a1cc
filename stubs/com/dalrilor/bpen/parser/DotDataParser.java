// Stands in for the BiBi pen SDK's dot-record parser (not on Maven Central). The record layouts are not in
// the tree, so each record StrokeFileWriter reads back is handed to the callback whole.
package com.dalrilor.bpen.parser;

import com.dalrilor.bpen.callback.StoreDataCallback;

import java.io.FileNotFoundException;

public class DotDataParser {
    private final StoreDataCallback callback;

    public DotDataParser(StoreDataCallback callback) {
        this.callback = callback;
    }

    public void parse(byte[] mac, byte[] record) throws FileNotFoundException {
        parse(mac, record, -1);
    }

    public void parse(byte[] mac, byte[] record, int part) throws FileNotFoundException {
        if (callback != null) callback.onDotData(mac, record, part);
    }
}

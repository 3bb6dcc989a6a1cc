// Stands in for the BiBi pen SDK's stored-record callback (not on Maven Central): the records that
// StrokeFileWriter.readFile reads back from a file, handed on by kind through the SDK's parsers, with the
// MAC of the pen that sent them. part is 0 or 1 for the two-part stroke and dot records, -1 otherwise.
package com.dalrilor.bpen.callback;

public interface StoreDataCallback {
    void onPenStatus(byte[] mac, byte[] record);

    void onPenEvent(byte[] mac, byte[] record);

    void onStrokeData(byte[] mac, byte[] record, int part);

    void onDotData(byte[] mac, byte[] record, int part);
}

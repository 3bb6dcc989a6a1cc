// Stands in for the BiBi pen SDK's firmware-update callback (not on Maven Central): the calls the OTA
// manager makes while it downloads the image and updates the pen.
package com.dalrilor.bpen.callback;

public interface OtaUpdateCallback {
    void downloadProgresscallback(int progress);

    void downloadSucesscallback();

    void onDeviceConnecting();

    void onDeviceConnected();

    void onDfuProcessStarting();

    void onDfuProcessStarted();

    void onProgressChanged(int percent, float speed, float avgSpeed, int currentPart, int partsTotal);

    void onFirmwareValidating();

    void onDeviceDisconnecting();

    void onDeviceDisconnected();

    void onDfuCompleted();

    void onError(int code, String message);
}

// Stands in for the BiBi pen SDK's firmware-check callback (not on Maven Central): hasUpgrade 1 with the
// newest version and its download URL, or an error code and message.
package com.dalrilor.bpen.callback;

public interface CheckVersionCallback {
    void callback(int hasUpgrade, String newestFirmware, String fileUrl);

    void onError(int code, String message);
}

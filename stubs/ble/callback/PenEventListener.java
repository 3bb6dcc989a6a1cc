// Stands in for the pen vendor SDK's pen-event listener (ble.callback.PenEventListener), which Maven
// Central does not serve: the events the SDK's protocol parser reports.
package ble.callback;

import model.DotSample;

import pen.ConnectionState;

public interface PenEventListener {
    void onDotReceived(DotSample dot);

    void onBatteryChanged(int level);

    void onPenInfo(String hardwareVersion, String softwareVersion, String syncNum);

    void onOfflineDataFinished();

    default void onOfflineDataStart() {
    }

    default void onStrokeEnd() {
    }

    default void onPenStatusChanged() {
    }

    default void onPenTimeReceived() {
    }

    default void onPenSettingReceived() {
    }

    default void onPenOffTimeReceived() {
    }

    default ConnectionState currentState() {
        return null;
    }

    default void onDeviceReady() {
    }

    default void onDeviceBusy() {
    }

    default void onDeviceIdle() {
    }

    default void onDeviceError() {
    }
}

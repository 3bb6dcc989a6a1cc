package com.dalrilor.bpen.delegate;

import android.bluetooth.BluetoothGatt;

import com.dalrilor.bpen.model.Pen;
import com.dalrilor.bpen.model.PointData;

import java.util.List;

/**
 * Stand-in for the BiBi pen SDK's delegate interface (com.dalrilor.bpen.delegate.BlueDelegate, not on Maven
 * Central): the callbacks through which the SDK's Bluetooth service reports a pen's connection, battery,
 * firmware and dots. Only the callbacks the app's controller (app.pen.control.PenBiBiBetter) implements.
 */
public interface BlueDelegate {
    void notifyBatchPointData(List<PointData> pointDrawArray);

    void notifyDataSynchronizationMode(int mode);

    void notifyOfflineBatchPointData(List<PointData> pointDrawArray, int count);

    void notifySyncComplete();

    void accelerometerDataSendFromPenOnXYZ(float x, float y, float z, int index);

    void notifyBattery(int level);

    void notifyFirmwareWithNewVersion(String newVersion);

    void notifyBoundMobile(String mobile);

    void notifyChargeState(int state);

    void notifyCameraState();

    void notifyRealTimePointData(List<PointData> pointDrawArray, int index);

    void notifyWrittingBatchPointData(List<PointData> pointDrawArray);

    void notifyModel(String model);

    void notifyContinueToUseSuccess();

    void notifyContinueToUseFail();

    void unsynchronizedDataWithPercentage(float percentage);

    void didConnect(Pen device, int status, int newState);

    void didDiscoverWithPen(Pen device, int rssi);

    void didConnectFail(BluetoothGatt gatt, int status, int newState);

    void didDisconnect(Pen device, int status, int newState);
}

/*
 * Queued when a version check reports no matching firmware; reports error code -10 to the update
 * callback.
 */
package com.dalrilor.bpen.blemanager;

class NoFirmwareRunnable implements Runnable {
    final FirmwareCheckCallback parent;

    public NoFirmwareRunnable(FirmwareCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.outer.otaUpdateCallback.onError(-10,"未找到该设备对应固件");
    }
}

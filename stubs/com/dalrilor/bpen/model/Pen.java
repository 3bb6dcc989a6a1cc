package com.dalrilor.bpen.model;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the BiBi pen SDK's pen model (com.dalrilor.bpen.model.Pen, not on Maven Central): a found or
 * connected BiBi pen, wrapping its Bluetooth device. A pen whose name contains "DFU" is in its firmware
 * update (bootloader) mode.
 */
public class Pen {
    private final BluetoothDevice device;
    private final int rssi;

    public Pen(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public String getAddress() {
        return device.getAddress();
    }

    @SuppressLint("MissingPermission")
    public String getName() {
        String name = device.getName();
        return name == null ? "" : name;
    }

    public boolean isIndfu() {
        return getName().contains("DFU");
    }
}

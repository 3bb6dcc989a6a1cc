/*
 * Keeps the mutable state of one pen: its name, MAC address, model, nickname, version, battery
 * level, connection and selection flags, and its BleDevice. The constructor sets the name, address
 * and model, and every other field keeps its initial value until a setter changes it. The class is
 * Serializable, so Java serialization writes all of these fields.
 */
package com.welrora.drameren.model;

import pen.PenModel;

import com.tstudy.blepenlib.data.BleDevice;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class PenInfo implements Serializable {
    /**
     * Field initializers run before this body, so the passed macAddress replaces the "" default.
     * It is stored as given, because neither name nor macAddress is checked here.
     */
    public PenInfo(String name, String macAddress, @NotNull PenModel penType) {
        this.name = name;
        this.macAddress = macAddress;
        this.penType = penType;
    }

    /**
     * Stays 0 until setBatteryLevel is called.
     */
    private int batteryLevel;

    private String name;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    private String macAddress = "";

    private boolean isConnected;

    public final boolean isConnected() {
        return isConnected;
    }

    public final void setConnected(boolean connected) {
        isConnected = connected;
    }

    /**
     * Starts as a new empty BleDevice, so getBleDevice gives a non-null object before setBleDevice
     * is ever called.
     */
    private BleDevice bleDevice = new BleDevice();

    private String nickName = "";

    private boolean selected;

    public final boolean getSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Java serialization writes every non-transient field, so serializing a PenInfo works only if
     * its PenModel and BleDevice objects are serializable too.
     */
    @NotNull
    private PenModel penType;

    private String version = "";

    public final void setBleDevice(@NotNull BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public final void setMacAddress(@NotNull String macAddress) {
        this.macAddress = macAddress;
    }

    public final void setNickName(@NotNull String nickName) {
        this.nickName = nickName;
    }

    public final void setPenType(@NotNull PenModel penType) {
        this.penType = penType;
    }

    public final void setVersion(@NotNull String version) {
        this.version = version;
    }

    public final int getBatteryLevel() {
        return this.batteryLevel;
    }

    public final void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public final BleDevice getBleDevice() {
        return this.bleDevice;
    }

    public final String getMacAddress() {
        return this.macAddress;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final PenModel getPenType() {
        return this.penType;
    }

    public final String getVersion() {
        return this.version;
    }

}

/*
 * Packages one of two deferred calls as a Runnable. Each constructor fixes kind, so the
 * constructor chosen decides what run() does: it calls either BleManagerHandler.g with a
 * ConnectionPriorityRequest or ValueChangedCallback.a with a byte array. The device and argument
 * are only handed over when run() executes.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

public final class DeferredDeviceCall implements Runnable {
    // Selects which deferred call run() makes.
    public final int kind;
    /**
     * Holds a BleManagerHandler for kind 0 and a ValueChangedCallback for kind 1, and run() casts
     * it back to match.
     */
    public final Object target;
    public final Object argument;
    public final BluetoothDevice device;

    public DeferredDeviceCall(BleManagerHandler target, ConnectionPriorityRequest argument, BluetoothDevice device) {
        kind = 0;
        this.target = target;
        this.argument = argument;
        this.device = device;
    }

    public DeferredDeviceCall(ValueChangedCallback target, BluetoothDevice device, byte[] argument) {
        kind = 1;
        this.target = target;
        this.device = device;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        BluetoothDevice device = this.device;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                BleManagerHandler.g((BleManagerHandler) target, (ConnectionPriorityRequest) argument, device);
                return;
            default:
                // Reached for kind 1, the only other value the constructors set.
                ValueChangedCallback.a((ValueChangedCallback) target, device, (byte[]) argument);
                return;
        }
    }
}

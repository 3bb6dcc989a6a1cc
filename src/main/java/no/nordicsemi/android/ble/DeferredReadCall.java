/*
 * Defers one of three read-related calls that take a device. The three-argument constructor always
 * yields kind 0 with a BleManagerHandler and a Request. The four-argument constructor takes kind
 * from the caller: kind 1 pairs a DataReceivedCallback with Data, and any other value pairs a
 * WaitForReadRequest with a byte array.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

public final class DeferredReadCall implements Runnable {
    // Selects which deferred call run() makes.
    public final int kind;
    /**
     * Its type depends on kind: BleManagerHandler for 0, DataReceivedCallback for 1,
     * WaitForReadRequest otherwise.
     */
    public final Object target;
    public final BluetoothDevice device;
    /**
     * Holds a Request, Data or byte array, matching target's kind.
     */
    public final Object argument;

    public DeferredReadCall(Object target, BluetoothDevice device, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.device = device;
        this.argument = argument;
    }

    public DeferredReadCall(BleManagerHandler target, Request argument, BluetoothDevice device) {
        kind = 0;
        this.target = target;
        this.argument = argument;
        this.device = device;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        BluetoothDevice device = this.device;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                BleManagerHandler.J1((BleManagerHandler) target, (Request) argument, device);
                return;
            case 1:
                ReadRequest.g((DataReceivedCallback) target, device, (Data) argument);
                return;
            default:
                // For example, kind 2 arrives here. If the four-argument constructor is given kind
                // 0, the call goes to J1 with the casts of the first branch instead.
                WaitForReadRequest.i((WaitForReadRequest) target, device, (byte[]) argument);
                return;
        }
    }
}

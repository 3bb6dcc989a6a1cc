/*
 * Defers one of three calls that carry an integer code. The second constructor always sets kind 0
 * and stores a BleManagerHandler$3 with a BluetoothGatt, which is the pairing run() requires for
 * that branch. The first constructor takes kind from the caller and stores a Request with a
 * BluetoothDevice, and those types match only the kind 1 and default branches.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

public final class DeferredGattRequestCall implements Runnable {
    // Selects which deferred call run() makes.
    public final int kind;
    public final Object request;
    public final int code;
    /**
     * Declared as Object because it holds a BluetoothGatt for kind 0 and a BluetoothDevice
     * otherwise.
     */
    public final Object device;

    public DeferredGattRequestCall(Request request, BluetoothDevice device, int code, int kind) {
        this.kind = kind;
        this.request = request;
        this.device = device;
        this.code = code;
    }

    public DeferredGattRequestCall(BleManagerHandler$3 request, int code, BluetoothGatt device) {
        kind = 0;
        this.request = request;
        this.code = code;
        this.device = device;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int code = this.code;
        Object device = this.device;
        Object request = this.request;
        switch (kind) {
            case 0:
                BleManagerHandler$3.d((BleManagerHandler$3) request, code, (BluetoothGatt) device);
                return;
            case 1:
                // kind 1 casts request to MtuRequest, so a plain Request built with kind 1 fails
                // here with ClassCastException.
                MtuRequest.e((MtuRequest) request, (BluetoothDevice) device, code);
                return;
            default:
                // Reached for any kind other than 0 and 1, for example 2.
                Request.c((Request) request, (BluetoothDevice) device, code);
                return;
        }
    }
}

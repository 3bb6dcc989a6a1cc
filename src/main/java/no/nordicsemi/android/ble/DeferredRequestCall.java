/*
 * Defers one of four calls on a request and a device. The roles of target and argument swap by
 * kind. For kinds 0 and 1 the PhyRequest sits in argument. For kind 2 and any other value, the
 * request is target and the device is argument.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

public final class DeferredRequestCall implements Runnable {
    // Selects which deferred call run() makes.
    public final int kind;
    public final Object argument;
    public final Object target;

    public DeferredRequestCall(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Always sets kind 1, with argument holding the PhyRequest and target the device, the order
     * run() casts them in for that branch.
     */
    public DeferredRequestCall(PhyRequest argument, BluetoothDevice target) {
        kind = 1;
        this.argument = argument;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                BleManagerHandler.B0((BleManagerHandler) target, (PhyRequest) argument);
                return;
            case 1:
                PhyRequest.f((PhyRequest) argument, (BluetoothDevice) target);
                return;
            case 2:
                // kind 2 casts target to Request and argument to BluetoothDevice, the reverse of
                // kind 1.
                Request.a((Request) target, (BluetoothDevice) argument);
                return;
            default:
                // Any kind other than 0, 1 or 2, such as 3, ends here with a WriteRequest target.
                WriteRequest.e((WriteRequest) target, (BluetoothDevice) argument);
                return;
        }
    }
}

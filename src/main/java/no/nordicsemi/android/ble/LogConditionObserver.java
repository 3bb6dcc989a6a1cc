/*
 * Fills three roles in one object: log source, ConnectionObserver runnable and wait condition,
 * each of which reads target as a different type. log() expects a ConnectRequest for kind 0 or a
 * BluetoothGattDescriptor for other kinds, predicate() expects a BleManager, and run() expects a
 * BluetoothDevice. An instance is usable only through the role whose cast matches what was stored.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

public final class LogConditionObserver implements BleManagerHandler.Loggable, BleManagerHandler.ConnectionObserverRunnable, ConditionalWaitRequest.Condition {
    // Selects which message log() builds.
    public final int kind;
    public final Object target;

    public LogConditionObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.Loggable
    public final String log() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return BleManagerHandler.D1((ConnectRequest) target);
            default:
                return BleManagerHandler.n0((BluetoothGattDescriptor) target);
        }
    }

    @Override // no.nordicsemi.android.ble.ConditionalWaitRequest.Condition
    public final boolean predicate(Object object) {
        // The tested object arrives untyped and is cast to a characteristic, so a value of any
        // other type raises ClassCastException.
        return BleManager.b((BleManager) target, (BluetoothGattCharacteristic) object);
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.ConnectionObserverRunnable
    public final void run(ConnectionObserver callback) {
        // kind is ignored on this path.
        BleManagerHandler.E1((BluetoothDevice) target, callback);
    }
}

/*
 * Holds a target that is read as a characteristic when logging through BleManagerHandler.m0, and
 * as a BleManager when used as a wait condition through BleManager.c. BleManager.c also receives
 * the tested object cast to a characteristic.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

public final class LogPredicateCondition implements BleManagerHandler.Loggable, ConditionalWaitRequest.Condition {
    public final Object target;

    public LogPredicateCondition(Object target) {
        this.target = target;
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.Loggable
    public final String log() {
        return BleManagerHandler.m0((BluetoothGattCharacteristic) target);
    }

    @Override // no.nordicsemi.android.ble.ConditionalWaitRequest.Condition
    public final boolean predicate(Object object) {
        return BleManager.c((BleManager) target, (BluetoothGattCharacteristic) object);
    }
}

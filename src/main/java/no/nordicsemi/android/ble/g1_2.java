/*
 * Pairs a target with an int for two roles: log() and run(callbacks) each make one fixed call and
 * pass the int through.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGatt;

public final class g1_2 implements BleManagerHandler.Loggable, BleManagerHandler.CallbackRunnable {

	public final Object d;
	public final int c;

	public g1_2(final int value, final Object target) {
		this.d = target;
		this.c = value;
	}

	@Override
	public String log() {
		// Here the target must be a BleManagerHandler$1, while run() casts it to a GATT handle
		// instead, so any one instance works in only one of the two roles.
		return BleManagerHandler$1.a((BleManagerHandler$1) d, c);
	}

	@Override
	public void run(final BleManagerCallbacks callbacks) {
		BleManagerHandler$3.s((BluetoothGatt) d, c, callbacks);
	}
}

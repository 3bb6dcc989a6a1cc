/*
 * Carries one target and one int and serves as both a log message and a callback runnable. There
 * is no kind, so each role makes exactly one call.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public final class g0_2 implements BleManagerHandler.Loggable,
		BleManagerHandler.CallbackRunnable {

	public final Object d;
	/**
	 * Unlike the kind fields in the sibling classes, this int is data, passed through to both the
	 * formatter and the callback helper.
	 */
	public final int c;

	public g0_2(final int value, final Object target) {
		this.d = target;
		this.c = value;
	}

	@Override
	public String log() {
		// log() treats the target as a characteristic, while run() treats the same target as a
		// GATT handle, so an instance only works in the role its target matches.
		return BleManagerHandler.r1((BluetoothGattCharacteristic) d, c);
	}

	@Override
	public void run(final BleManagerCallbacks callbacks) {
		BleManagerHandler$3.X((BluetoothGatt) d, c, callbacks);
	}
}

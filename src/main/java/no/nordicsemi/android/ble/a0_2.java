/*
 * Wraps a characteristic so a log message can be built later. log() passes it to one of two static
 * formatters, and the kind chooses which.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

public final class a0_2 implements BleManagerHandler.Loggable {
	public final BluetoothGattCharacteristic d;
	/** Selects which of the calls below is made. */
	public final int c;

	public a0_2(final BluetoothGattCharacteristic characteristic, final int kind) {
		this.c = kind;
		this.d = characteristic;
	}

	@Override
	public String log() {
		// Kind 0 picks the first formatter; any other value, negatives included, falls to the
		// second.
		switch (c) {
			case 0: return BleManagerHandler.y(d);
			default: return BleManagerHandler$3.R(d);
		}
	}
}

/*
 * Captures two flags, a characteristic or descriptor, and a payload so log() can format them
 * later. The kind chooses the formatter, and with it the type the parcelable is cast to.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Parcelable;

public final class e0_2 implements BleManagerHandler.Loggable {
	public final boolean d;
	public final boolean e;
	public final Parcelable g;
	public final byte[] f;
	/** Selects which of the calls below is made. */
	public final int c;

	/**
	 * The two booleans keep their order all the way to the formatter, enabled then notify, so
	 * swapping them at a call site silently swaps their meanings.
	 */
	public e0_2(final boolean enabled, final boolean notify,
				final Parcelable parcelable, final byte[] payload,
				final int kind) {
		this.c = kind;
		this.d = enabled;
		this.e = notify;
		this.g = parcelable;
		// The payload is kept by reference, so later writes to that array are visible when log()
		// runs.
		this.f = payload;
	}

	@Override
	public String log() {
		// Kind 0 requires a characteristic; every other kind casts to a descriptor and throws
		// ClassCastException if given a characteristic.
		switch (c) {
			case 0: return BleManagerHandler.A1(
					d, e,
					(BluetoothGattCharacteristic) g, f
			);
			default: return BleManagerHandler.F0(
					d, e,
					(BluetoothGattDescriptor) g, f
			);
		}
	}
}

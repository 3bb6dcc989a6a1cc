/*
 * Bundles the arguments of a characteristic or descriptor formatter so log() can build the message
 * later. The kind decides whether the stored parcelable is cast to a characteristic or a
 * descriptor before the six values are passed on.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Parcelable;

public final class d0_2 implements BleManagerHandler.Loggable {
	public final boolean d;
	public final Parcelable i;
	public final int e;
	public final boolean f;
	public final int g;
	public final byte[] h;
	/** Selects which of the calls below is made. */
	public final int c;

	/**
	 * Parameters arrive as enabled, parcelable, mode, notify, status, payload and leave log() in
	 * that same order, so both signatures must change together.
	 */
	public d0_2(final boolean enabled, final Parcelable parcelable, final int mode,
				final boolean notify, final int status, final byte[] payload,
				final int kind) {
		this.c = kind;
		this.d = enabled;
		this.i = parcelable;
		this.e = mode;
		this.f = notify;
		this.g = status;
		// The payload array is stored by reference, not copied, so changes the caller makes before
		// log() runs are what the formatter sees.
		this.h = payload;
	}

	@Override
	public String log() {
		switch (c) {
			// Kind 0 needs a characteristic; any other kind needs a descriptor, and a parcelable
			// of the wrong type throws ClassCastException here.
			case 0: return BleManagerHandler.J(d, (BluetoothGattCharacteristic) i,
					e, f, g, h);
			default: return BleManagerHandler.t0(d, (BluetoothGattDescriptor) i,
					e, f, g, h);
		}
	}
}

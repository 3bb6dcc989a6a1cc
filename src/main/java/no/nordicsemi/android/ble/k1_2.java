/*
 * Stores an int, a kind and an untyped target for two roles. When notifying manager callbacks, the
 * kind picks one of two helpers; notifying a connection observer always makes a single call.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

public final class k1_2 implements BleManagerHandler.CallbackRunnable,
		BleManagerHandler.ConnectionObserverRunnable {

	public final Object d;
	public final int e;
	/** Selects which of the callback calls below is made. */
	public final int c;

	/**
	 * Argument order is value, kind, target, while the fields are e, c and d. Mixing up value and
	 * kind still compiles, because both are int.
	 */
	public k1_2(final int value, final int kind, final Object target) {
		this.c = kind;
		this.d = target;
		this.e = value;
	}

	@Override
	public void run(final BleManagerCallbacks callbacks) {
		// Kind 0 picks the first helper and any other value the second; both read the target as a
		// GATT handle.
		switch (c) {
			case 0: BleManagerHandler$3.h((BluetoothGatt) d, e, callbacks); break;
			default: BleManagerHandler$3.a((BluetoothGatt) d, e, callbacks); break;
		}
	}

	@Override
	public void run(final ConnectionObserver observer) {
		// Here the kind is ignored and the target is cast to a device, not a GATT handle, so an
		// instance fits only one of its two roles.
		BleManagerHandler.d1((BluetoothDevice) d, e, observer);
	}
}

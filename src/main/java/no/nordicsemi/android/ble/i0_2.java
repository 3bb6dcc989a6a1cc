/*
 * Runnable that defers one of two static calls, each taking a target and an extra object whose
 * types depend on the kind.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGatt;

import no.nordicsemi.android.ble.observer.BondingObserver;

public final class i0_2 implements Runnable {
	public final Object b;
	/** Selects which of the calls below is made. */
	public final int a;
	public final Object c;

	/**
	 * The order is target, kind, extra. Nothing checks the target and extra against the kind until
	 * run() casts them.
	 */
	public i0_2(final Object target, final int kind, final Object extra) {
		this.a = kind;
		this.b = target;
		this.c = extra;
	}

	@Override
	public void run() {
		// Kind 0 needs a bonding-observer runnable and a bonding observer. Any other kind needs a
		// BleManagerHandler$3 target and a GATT handle, and a mismatch throws ClassCastException
		// here.
		switch (a) {
			case 0: BleManagerHandler.p0((BleManagerHandler.BondingObserverRunnable) b,
					(BondingObserver) c); break;
			default: BleManagerHandler$3.p((BleManagerHandler$3) b, (BluetoothGatt) c); break;
		}
	}
}

/*
 * Binds one device to three notifications. run() is overloaded for manager callbacks, a connection
 * observer and a bonding observer, and each overload forwards the device and its argument to its
 * own static helper.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.observer.BondingObserver;
import no.nordicsemi.android.ble.observer.ConnectionObserver;

public final class k0_2 implements BleManagerHandler.ConnectionObserverRunnable,
		BleManagerHandler.CallbackRunnable, BleManagerHandler.BondingObserverRunnable {

	public final BluetoothDevice c;

	/**
	 * There is no kind here. Which helper runs depends only on the overload chosen, and Java fixes
	 * that from the argument's static type at the call site.
	 */
	public k0_2(final BluetoothDevice device) {
		this.c = device;
	}

	@Override
	public void run(final BleManagerCallbacks callbacks) {
		BleManagerHandler.W0(c, callbacks);
	}

	@Override
	public void run(final ConnectionObserver observer) {
		BleManagerHandler.x(c, observer);
	}

	@Override
	public void run(final BondingObserver observer) {
		BleManagerHandler$2.i(c, observer);
	}
}

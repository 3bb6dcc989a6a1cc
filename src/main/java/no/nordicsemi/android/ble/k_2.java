/*
 * Binds a device and an int to two notifications, manager callbacks and a connection observer,
 * each forwarding both values to its own static helper.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

public final class k_2 implements BleManagerHandler.ConnectionObserverRunnable,
		BleManagerHandler.CallbackRunnable {
	public final BluetoothDevice c;
	public final int d;

	/**
	 * No kind is stored; which helper runs depends only on which run overload is called.
	 */
	public k_2(final BluetoothDevice device, final int value) {
		this.c = device;
		this.d = value;
	}

	@Override
	public void run(final BleManagerCallbacks callbacks) {
		BleManagerHandler.T(c, d, callbacks);
	}

	@Override
	public void run(final ConnectionObserver observer) {
		BleManagerHandler.C(c, d, observer);
	}
}

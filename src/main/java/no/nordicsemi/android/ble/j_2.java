/*
 * Defers a manager-callbacks notification for one device, with the kind choosing between two
 * static helpers that each get the device and the callbacks.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

public final class j_2 implements BleManagerHandler.CallbackRunnable {
	public final BluetoothDevice d;
	/** Selects which of the calls below is made. */
	public final int c;

	public j_2(final BluetoothDevice device, final int kind) {
		this.c = kind;
		this.d = device;
	}

	@Override
	public void run(final BleManagerCallbacks callbacks) {
		// Only kind 0 reaches the first helper; all other values take the second branch.
		switch (c) {
			case 0: BleManagerHandler.d(d, callbacks); break;
			default: BleManagerHandler.i(d, callbacks); break;
		}
	}
}

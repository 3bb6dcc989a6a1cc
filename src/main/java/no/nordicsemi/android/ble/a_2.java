/*
 * Two deprecated static hooks that accept manager callbacks and a device and ignore both.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

public final class a_2 {

	@Deprecated
	public static void a(final BleManagerCallbacks callbacks, final BluetoothDevice device, final int data) {
	}

	@Deprecated
	public static boolean b(final BleManagerCallbacks callbacks, final BluetoothDevice device) {
		// Returns false for any input, null included, since neither argument is read.
		return false;
	}
}

/*
 * Runnable that carries a data callback, a device and the received data, and on run() hands all
 * three to one of two static helpers picked by the kind. The fields are final, so one instance
 * always repeats the same call.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

public final class a2_2 implements Runnable {
	public final BluetoothDevice c;
	public final Data d;
	public final DataReceivedCallback b;
	/** Selects which of the calls below is made. */
	public final int a;

	public a2_2(final DataReceivedCallback callback, final BluetoothDevice device,
				final Data data, final int kind) {
		this.a = kind;
		this.b = callback;
		this.c = device;
		this.d = data;
	}

	@Override
	public void run() {
		// Kind 0 goes to the ValueChangedCallback helper; every other value goes to the
		// WaitForValueChangedRequest helper, so an unknown kind never throws here.
		switch (a) {
			case 0: ValueChangedCallback.c(b, c, d); break;
			default: WaitForValueChangedRequest.i(b, c, d); break;
		}
	}
}

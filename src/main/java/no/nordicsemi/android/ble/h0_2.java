/*
 * A four-role adapter around one untyped target: it can act as a log message, a callbacks
 * runnable, a before-callback or a failure callback. Each role casts the target differently: a
 * byte array or characteristic for logging, a BleManager before a request, a RequestQueue on
 * failure and a GATT handle when run. The caller must use the role that matches what it stored.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import no.nordicsemi.android.ble.callback.BeforeCallback;
import no.nordicsemi.android.ble.callback.FailCallback;

public final class h0_2 implements BleManagerHandler.Loggable,
		BleManagerHandler.CallbackRunnable, BeforeCallback, FailCallback {

	public final Object d;
	/** Selects which of the log calls below is made. */
	public final int c;

	/**
	 * The kind affects only log(); the three callback methods ignore it.
	 */
	public h0_2(final int kind, final Object target) {
		this.c = kind;
		this.d = target;
	}

	@Override
	public String log() {
		switch (c) {
			// Kind 0 formats raw bytes; any other kind casts the target to a characteristic.
			case 0: return BleManagerHandler.c((byte[]) d);
			default: return BleManagerHandler.V0((BluetoothGattCharacteristic) d);
		}
	}

	@Override
	public void onRequestStarted(final BluetoothDevice device) {
		// Delegates to a static BleManager helper, passing the target as the manager.
		BleManager.a((BleManager) d, device);
	}

	/**
	 * Forwards device and status unchanged to the queue's notifyFail.
	 */
	@Override
	public void onRequestFailed(final BluetoothDevice device, final int status) {
		((RequestQueue) d).notifyFail(device, status);
	}

	@Override
	public void run(final BleManagerCallbacks callbacks) {
		// Passes the target as a GATT handle together with the callbacks; no int or kind is
		// involved.
		BleManagerHandler$3.P((BluetoothGatt) d, callbacks);
	}
}

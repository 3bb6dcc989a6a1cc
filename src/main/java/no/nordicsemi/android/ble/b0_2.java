/*
 * One object that can serve as a deferred log message or as a failure callback, with the stored
 * target cast to a different type in each role. log() reads it as a characteristic or a GATT
 * handle depending on the kind, while onRequestFailed() always treats it as an awaiting request.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import no.nordicsemi.android.ble.callback.FailCallback;

public final class b0_2 implements BleManagerHandler.Loggable, FailCallback {
	public final Object d;
	/** Selects which of the calls below is made. */
	public final int c;

	/**
	 * Nothing here checks the target's type. A target that does not match the role it is later
	 * used in throws ClassCastException when that method runs, not at construction.
	 */
	public b0_2(final int kind, final Object target) {
		this.c = kind;
		this.d = target;
	}

	@Override
	public String log() {
		switch (c) {
			case 0: return BleManagerHandler.B((BluetoothGattCharacteristic) d);
			default: return BleManagerHandler$3.e0((BluetoothGatt) d);
		}
	}

	@Override
	public void onRequestFailed(final BluetoothDevice device, final int status) {
		// The kind is ignored here; device and status are forwarded unchanged.
		AwaitingRequest.g((AwaitingRequest) d, device, status);
	}
}

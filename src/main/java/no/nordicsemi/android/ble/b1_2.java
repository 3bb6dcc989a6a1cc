/*
 * Multi-role adapter: the same stored target feeds a log formatter, a before-callback and a
 * success callback, and each role casts it to the type it needs. The kind matters only to log(),
 * which selects among three formatters taking a characteristic, a sleep request or a descriptor.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import no.nordicsemi.android.ble.callback.BeforeCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;

public final class b1_2 implements BleManagerHandler.Loggable, BeforeCallback, SuccessCallback {
	public final Object d;
	/** Selects which of the calls below is made. */
	public final int c;

	/**
	 * The caller must pass a target whose type fits the method that will later be invoked, or the
	 * cast in that method fails.
	 */
	public b1_2(final int kind, final Object target) {
		this.c = kind;
		this.d = target;
	}

	@Override
	public String log() {
		// Kinds 0 and 1 are explicit; 2 and any other value reach the descriptor formatter.
		switch (c) {
			case 0: return BleManagerHandler.O((BluetoothGattCharacteristic) d);
			case 1: return BleManagerHandler.A0((SleepRequest) d);
			default: return BleManagerHandler.j1((BluetoothGattDescriptor) d);
		}
	}

	@Override
	public void onRequestCompleted(final BluetoothDevice device) {
		// Called on success; the target must be a BleManager, whatever the kind.
		BleManager.d((BleManager) d, device);
	}

	@Override
	public void onRequestStarted(final BluetoothDevice device) {
		// Called when the request starts; here the target must be an AwaitingRequest instead.
		AwaitingRequest.f((AwaitingRequest) d, device);
	}
}

/*
 * Turns each legacy Bluetooth LE scan hit into a Pen and hands it to the delegate with its RSSI.
 * When a filter address is set, its device is marked found and reported even if it has no name.
 * Every other device is reported only when it has a name.
 */
package com.dalrilor.bpen.callback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.dalrilor.bpen.common.CommonUtils;
import com.dalrilor.bpen.delegate.BlueDelegate;
import com.dalrilor.bpen.model.Pen;

public class LegacyScanCallback implements BluetoothAdapter.LeScanCallback {

	BlueDelegate delegate;

	public LegacyScanCallback(Context context, BlueDelegate delegate) {
		this.delegate = delegate;
	}

	String filterAddress;
	/**
	 * Set when the filter address is seen. setFilterAddress clears it, so each new filter starts
	 * out unseen.
	 */
	boolean found = false;

	public String getFilterAddress() {
		return filterAddress;
	}

	public void setDelegate(BlueDelegate delegate) {
		this.delegate = delegate;
	}

	public void setFilterAddress(String filterAddress) {
		this.filterAddress = filterAddress;
		found = false;
	}

	public boolean isFound() {
		return found;
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		String name = device.getName();

		String addr = device.getAddress();

		if (!CommonUtils.isEmpty(filterAddress)) {
			if (filterAddress.toUpperCase().equals(device.getAddress().toUpperCase())) {
				found = true;
				Pen pnd = new Pen(device, rssi);
				delegate.didDiscoverWithPen(pnd, rssi);
				return;
			}
		}

		if (device.getName() == null) {
			return;
		}
		Pen pnd = new Pen(device, rssi);
		delegate.didDiscoverWithPen(pnd, rssi);
	}

}

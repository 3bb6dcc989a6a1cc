/*
 * Counterpart of the legacy scan callback for the newer scanner API: each single ScanResult
 * becomes a Pen, reported to the delegate with the result's RSSI. Batch results and scan failures
 * only reach the superclass, so nothing from them gets to the delegate.
 */
package com.dalrilor.bpen.callback;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.dalrilor.bpen.common.CommonUtils;
import com.dalrilor.bpen.delegate.BlueDelegate;
import com.dalrilor.bpen.model.Pen;

import java.util.List;

@SuppressLint("NewApi")
public class ScanResultCallback extends ScanCallback {

	BlueDelegate delegate;


	public ScanResultCallback(Context context, BlueDelegate delegate) {
		this.delegate = delegate;
	}

	String filterAddress;

	public void setDelegate(BlueDelegate delegate) {
		this.delegate = delegate;
	}

	public void setFilterAddress(String filterAddress) {
		this.filterAddress = filterAddress;
	}


	@Override
	public void onBatchScanResults(List<ScanResult> results) {
		super.onBatchScanResults(results);
	}

	@Override
	public void onScanFailed(int errorCode) {
		super.onScanFailed(errorCode);
	}

	@Override
	public void onScanResult(int callbackType, ScanResult result) {
		super.onScanResult(callbackType, result);
		
		BluetoothDevice device = result.getDevice();
		
		String name = device.getName();
		
		String addr = device.getAddress();
		
		// The filter match ignores case and skips the name check below. Unlike the legacy
		// callback, no found flag is recorded.
		if (!CommonUtils.isEmpty(filterAddress)) {
			if(filterAddress.toUpperCase().equals(device.getAddress().toUpperCase())) {
				Pen pnd = new Pen(device, result.getRssi());
				delegate.didDiscoverWithPen(pnd, result.getRssi());
				return;
			}
		}

		
		// Unnamed devices are dropped unless they matched the filter. Named ones are reported
		// whether or not a filter is set.
		if (device.getName() == null) {
			return;
		}
		Pen pnd = new Pen(device, result.getRssi());
		delegate.didDiscoverWithPen(pnd, result.getRssi());

	}

}

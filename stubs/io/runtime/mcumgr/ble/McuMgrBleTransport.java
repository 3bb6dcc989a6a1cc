// Stands in for mcumgr-android's io.runtime.mcumgr.ble.McuMgrBleTransport (Nordic's McuMgr library, not
// served by the Maven Central this build reaches): SMP over Bluetooth LE on Android's GATT API. It connects
// to the device, asks for a large MTU, subscribes to the SMP characteristic and writes each request frame
// to it without response; notifications are joined into whole response frames by their header's length.
package io.runtime.mcumgr.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.runtime.mcumgr.Smp;
import io.runtime.mcumgr.exception.McuMgrException;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class McuMgrBleTransport {
    public static final UUID SMP_SERVICE_UUID = UUID.fromString("8D53DC1D-1DB7-4CD3-868B-8A527460AA84");
    public static final UUID SMP_CHARACTERISTIC_UUID = UUID.fromString("DA2E7828-FBCE-4A01-AE9E-261174997C48");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int MTU = 498;

    /** Where the transport reports to: ready to send, one whole response frame, or a failure. */
    public interface Receiver {
        void onConnected();

        void onResponse(byte[] frame);

        void onFailure(McuMgrException error);
    }

    private final Context context;
    private final BluetoothDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private Receiver receiver;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic smp;
    private int mtu = 23;

    public McuMgrBleTransport(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    /** The largest SMP frame one write carries. */
    public int getMaxPacketLength() {
        return mtu - 3;
    }

    public void connect(Receiver receiver) {
        this.receiver = receiver;
        gatt = device.connectGatt(context, false, callback);
        if (gatt == null) receiver.onFailure(new McuMgrException("connectGatt failed"));
    }

    /**
     * The library's send takes a response class and a McuMgrCallback and decodes the reply to that
     * one request, while this one only writes the frame. Every reply reaches the Receiver given to
     * connect as raw bytes.
     */
    public void send(byte[] frame) {
        smp.setValue(frame);
        smp.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        gatt.writeCharacteristic(smp);
    }

    public void release() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    private void fail(String message) {
        handler.post(() -> receiver.onFailure(new McuMgrException(message)));
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                if (!g.requestMtu(MTU)) g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && receiver != null) {
                fail("disconnected, status " + status);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) mtu = newMtu;
            g.discoverServices();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(SMP_SERVICE_UUID);
            smp = service == null ? null : service.getCharacteristic(SMP_CHARACTERISTIC_UUID);
            if (status != BluetoothGatt.GATT_SUCCESS || smp == null) {
                fail("no SMP service");
                return;
            }
            g.setCharacteristicNotification(smp, true);
            BluetoothGattDescriptor cccd = smp.getDescriptor(CCCD);
            cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            g.writeDescriptor(cccd);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) handler.post(receiver::onConnected);
            else fail("notifications not enabled, status " + status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            if (!SMP_CHARACTERISTIC_UUID.equals(c.getUuid())) return;
            pending.write(value, 0, value.length);
            byte[] all = pending.toByteArray();
            if (all.length < Smp.HEADER || all.length < Smp.frameLength(all)) return;
            pending.reset();
            handler.post(() -> receiver.onResponse(all));
        }
    };
}

// A plain stand-in for the TD smart pen (a Bluetooth device, not a library): it speaks the pen's
// byte protocol (frames 02 | cmd | len | payload | crc8, replies carry cmd | 0x80) so that the app's
// own parsing runs on bytes it sends. Tests hand its frames to where notifications enter
// (app.ble.NotifyCallback) and give it the bytes the app writes.
package pen.standin;

import app.checksum.Crc64;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class StandInPen {
    public final String name;
    public final String mac;
    public int battery = 77;
    /** Software version bytes (minor/patch, major) and hardware version bytes, as the pen sends them. */
    public int[] softwareVersion = {0x12, 1};
    public int[] hardwareVersion = {0x23, 2};
    /** Page address a.b.c.d of the paper under the pen. */
    public int[] page = {1536, 1, 2, 3};
    private int packet;

    public StandInPen(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    /** One frame: 02, cmd, payload length, payload, CRC-8 of all before it. */
    public static byte[] frame(int cmd, int... payload) {
        byte[] f = new byte[payload.length + 4];
        f[0] = 0x02;
        f[1] = (byte) cmd;
        f[2] = (byte) payload.length;
        for (int i = 0; i < payload.length; i++) f[3 + i] = (byte) payload[i];
        f[f.length - 1] = (byte) new Crc64().checksum(f.length - 1, f);
        return f;
    }

    /** The frames the pen sends back for one command the app wrote. */
    public List<byte[]> answer(byte[] written) {
        List<byte[]> out = new ArrayList<>();
        if (written == null || written.length < 3) return out;
        int cmd = written[1] & 0xFF;
        switch (cmd) {
            case 0x08: // pen info: battery, memory, offline length (LE32), software and hardware version
                out.add(frame(0x88, battery, 5, 0, 0, 0, 0,
                        softwareVersion[0], softwareVersion[1], hardwareVersion[0], hardwareVersion[1]));
                break;
            case 0x12: // data mode
                out.add(frame(0x92, written.length > 3 ? written[3] & 0xFF : 0));
                break;
            default:
                break;
        }
        return out;
    }

    /**
     * The coordinate frames (0x9F) of one stroke on the current page: page address, pen-down,
     * the dots as absolute raw coordinates, pen-up.
     */
    public List<byte[]> stroke(int strokeNum, int... rawXY) {
        List<byte[]> out = new ArrayList<>();
        int a = page[0], b = page[1], c = page[2], d = page[3];
        out.add(frame(0x9F, 0x03 | next(), d & 0xFF, ((c & 0xF) << 4) | ((d >> 8) & 0xF), (c >> 4) & 0xFF,
                b & 0xFF, (b >> 8) & 0xF, a & 0xFF, (a >> 8) & 0xF));
        out.add(frame(0x9F, 0x01 | next(), strokeNum, 0, 0, 0x10, 0, 0, 0));
        for (int i = 0; i + 1 < rawXY.length; i += 2) {
            int x = rawXY[i], y = rawXY[i + 1];
            out.add(frame(0x9F, 0x04 | next(), 200, 1 << 2, x & 0xFF, (x >> 8) & 0xFF, y & 0xFF, (y >> 8) & 0xFF));
        }
        out.add(frame(0x9F, 0x07 | next(), rawXY.length / 2, 0, 0, 0, 0));
        return out;
    }

    private int next() {
        int n = packet << 3;
        packet = (packet + 1) % 32;
        return n;
    }

    /** The pen's GATT service: notifications on 0000fff2 (with its CCCD 2902), writes on 0000fff3. */
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final List<byte[]> written = new ArrayList<>();

    public BluetoothGattService gattService() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        return service;
    }

    /**
     * The pen's side of a GATT connection: wraps the app's callback so that each command the app
     * writes to 0000fff3 is answered with the pen's frames, notified on 0000fff2 after the write is
     * acknowledged. Everything else passes through.
     */
    public BluetoothGattCallback answering(BluetoothGattCharacteristic notify, BluetoothGattCallback app) {
        return new BluetoothGattCallback() {
            @Override public void onConnectionStateChange(BluetoothGatt g, int status, int state) { app.onConnectionStateChange(g, status, state); }
            @Override public void onServicesDiscovered(BluetoothGatt g, int status) { app.onServicesDiscovered(g, status); }
            @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) { app.onDescriptorWrite(g, d, status); }
            @Override public void onMtuChanged(BluetoothGatt g, int mtu, int status) { app.onMtuChanged(g, mtu, status); }
            @Override public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] v) { app.onCharacteristicChanged(g, c, v); }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] bytes = c.getValue() == null ? null : c.getValue().clone();
                app.onCharacteristicWrite(g, c, status);
                if (bytes == null || !WRITE.equals(c.getUuid())) return;
                written.add(bytes);
                for (byte[] frame : answer(bytes)) {
                    app.onCharacteristicChanged(g, notify, frame);
                }
            }
        };
    }
}

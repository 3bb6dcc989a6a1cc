// A plain stand-in for the TD smart pen (a Bluetooth device, not a library): it speaks the pen's
// byte protocol (frames 02 | cmd | len | payload | crc8, replies carry cmd | 0x80) so that the app's
// own parsing runs on bytes it sends. Tests hand its frames to where notifications enter
// (app.ble.NotifyCallback) and give it the bytes the app writes. It keeps the strokes written
// while no app was connected and hands them over when the app asks for offline data, and it takes
// a firmware update in the packets the app's update task cuts (app.firmware.UpgradeTask).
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
            case 0x08: // pen info: battery, memory, offline length (LE32, 8 bytes a record), software and hardware version
                int length = 8 * stored.size();
                out.add(frame(0x88, battery, 5, length & 0xFF, (length >> 8) & 0xFF, (length >> 16) & 0xFF, length >>> 24,
                        softwareVersion[0], softwareVersion[1], hardwareVersion[0], hardwareVersion[1]));
                // Then where it runs (0x83): its application after connecting; a later info request is the update
                // task's "enter boot" (UpgradeTask), and the pen restarts into its boot loader.
                out.add(frame(0x83, infoRequests++ == 0 ? 2 : 1));
                break;
            case 0x12: // data mode; in 1 and 2 (offline upload) the stored strokes follow the acknowledgement
                int mode = written.length > 4 ? written[3] & 0xFF : 0;
                out.add(frame(0x92, mode));
                if (mode == 1 || mode == 2) {
                    out.addAll(frames(stored));
                    stored.clear();
                }
                break;
            case 0x14: // the pen's clock: seconds since 2018-01-01 (LE32)
                long seconds = (System.currentTimeMillis() - 1514736000000L) / 1000;
                out.add(frame(0x94, (int) seconds & 0xFF, (int) (seconds >> 8) & 0xFF, (int) (seconds >> 16) & 0xFF, (int) (seconds >> 24) & 0xFF));
                break;
            case 0x16: // set the clock: done (0)
                out.add(frame(0x96, 0));
                break;
            case 0x0F:
            case 0x18: // acknowledged with no payload
                out.add(frame(cmd | 0x80));
                break;
            case 0x02:
            case 0x42: // a firmware packet: length, sequence, data; 0x42 ends a package
                takePacket(written, cmd == 0x42, out);
                break;
            case 0x03: // restart into the new firmware: it runs its application again, and the update is done
                out.add(frame(0x83, 2));
                out.add(frame(0x98, 6));
                break;
            default:
                break;
        }
        return out;
    }

    /** The firmware data taken so far, package after package (each starting with its 5 or 6 marker). */
    public final java.io.ByteArrayOutputStream firmware = new java.io.ByteArrayOutputStream();
    private int nextSequence;
    private int infoRequests;

    /**
     * A packet is taken when its checksum holds and it carries the next sequence. At a package's end the pen reports
     * the sequence it expects next (0x8F; the app resends the package from there when it lies in the package) and,
     * when nothing was missed, that the package is written (0x82, 6).
     */
    private void takePacket(byte[] written, boolean last, List<byte[]> out) {
        boolean whole = written.length >= 5 && (written[written.length - 1] & 0xFF) == new Crc64().checksum(written.length - 1, written)
                && (written[3] & 0xFF) == (nextSequence & 0xFF);
        if (whole) {
            firmware.write(written, 4, written.length - 5);
            nextSequence++;
        }
        if (last || !whole) {
            out.add(frame(0x8F, nextSequence & 0xFF));
            if (whole) out.add(frame(0x82, 6));
        }
    }

    /** Strokes written while no app was connected: their coordinate records, until an offline upload hands them over. */
    private final List<int[]> stored = new ArrayList<>();

    /** Writes a stroke on the current page with no app connected: the pen keeps it for the next offline upload. */
    public void writeOffline(int strokeNum, int... rawXY) {
        stored.addAll(records(strokeNum, rawXY));
    }

    /**
     * The coordinate frames (0x9F) of one stroke on the current page: page address, pen-down,
     * the dots as absolute raw coordinates, pen-up.
     */
    public List<byte[]> stroke(int strokeNum, int... rawXY) {
        return frames(records(strokeNum, rawXY));
    }

    /** One record a frame, each numbered with the next packet number. */
    private List<byte[]> frames(List<int[]> records) {
        List<byte[]> out = new ArrayList<>();
        for (int[] r : records) {
            int[] numbered = r.clone();
            numbered[0] |= next();
            out.add(frame(0x9F, numbered));
        }
        return out;
    }

    private List<int[]> records(int strokeNum, int... rawXY) {
        List<int[]> out = new ArrayList<>();
        int a = page[0], b = page[1], c = page[2], d = page[3];
        out.add(new int[] {0x03, d & 0xFF, ((c & 0xF) << 4) | ((d >> 8) & 0xF), (c >> 4) & 0xFF,
                b & 0xFF, (b >> 8) & 0xF, a & 0xFF, (a >> 8) & 0xF});
        out.add(new int[] {0x01, strokeNum, 0, 0, 0x10, 0, 0, 0});
        for (int i = 0; i + 1 < rawXY.length; i += 2) {
            int x = rawXY[i], y = rawXY[i + 1];
            out.add(new int[] {0x04, 200, 1 << 2, x & 0xFF, (x >> 8) & 0xFF, y & 0xFF, (y >> 8) & 0xFF});
        }
        out.add(new int[] {0x07, rawXY.length / 2, 0, 0, 0, 0});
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
            @Override public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                if (state == BluetoothGatt.STATE_CONNECTED) infoRequests = 0;
                app.onConnectionStateChange(g, status, state);
            }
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

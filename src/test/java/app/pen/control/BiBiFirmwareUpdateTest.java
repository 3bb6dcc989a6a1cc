/*
 * Runs the firmware update end to end inside Robolectric. A loopback HTTP server serves a
 * generated MCUboot image, the BiBi session is marked connected, and a wrapped GATT callback plays
 * the pen's SMP server by answering every write. The recorded requests are then walked in order:
 * the uploads must rebuild the image byte for byte from offset zero, followed by exactly one
 * image-state confirm and one reset. tearDown stops the server and clears the connection state the
 * test put on the shared singleton.
 */
package app.pen.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.ble2.PenManager;
import app.ota.OtaUpdateCallback2;
import com.dalrilor.bpen.model.Pen;
import com.sun.net.httpserver.HttpServer;

import io.runtime.mcumgr.Smp;
import io.runtime.mcumgr.ble.McuMgrBleTransport;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * The BiBi pen's firmware update as the OTA dialog starts it (penSession.loadBook(url, listener)) on a
 * connected BBBB8 pen: the BiBi SDK's OtaUpdateManager downloads the image and hands it to McuMgr's
 * FirmwareUpgradeManager, which uploads it in pieces over the pen's SMP characteristic, confirms the
 * image by its hash and resets the pen; the dialog's listener sees the progress and the success.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BiBiFirmwareUpdateTest {
    private static final String MAC = "C0:11:22:33:44:50";
    /**
     * Kept in a field so that tearDown can stop the server even when the test fails part way.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // The server is null if the test failed before creating it.
        if (server != null) server.stop(0);
        // the pen was reported connected: the shared BiBi session must not read connected for later tests
        PenBiBiBetter.INSTANCE.connectState = pen.ConnectionState.DISCONNECTED;
        // penInfo can be null when didConnect was never reached.
        if (PenBiBiBetter.INSTANCE.penInfo != null) PenBiBiBetter.INSTANCE.penInfo.setConnected(false);
    }

    @Test
    public void imageIsUploadedInAlignedPiecesThenConfirmedAndThePenReset() throws Exception {
        // For 2000 bytes of code the image is 32 + 2000 + 4 + 36 = 2072 bytes, which is the len
        // the first upload must announce.
        byte[] image = mcubootImage(2000);
        // Port 0 lets the system pick a free port; the URL below reads the chosen port back from
        // the server address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/B8.bin", ex -> {
            // The content length is sent up front, so the body is exactly the image bytes.
            ex.sendResponseHeaders(200, image.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(image); }
        });
        server.start();

        Application app = ApplicationProvider.getApplicationContext();
        // Gives PenManager an application reference, as the connect flow uses.
        PenManager.INSTANCE.application = new WeakReference<>(app);
        BluetoothDevice device = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getRemoteDevice(MAC);
        shadowOf(device).setName("BBBB8-0001");
        // The SDK reports the pen connected.
        PenBiBiBetter.INSTANCE.didConnect(new Pen(device, -40), 0, 2);

        // Synchronized because the OTA listener can be called from threads other than the test's.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        PenBiBiBetter.INSTANCE.loadBook("http://127.0.0.1:" + server.getAddress().getPort() + "/B8.bin",
                new OtaUpdateCallback2() {
                    public void onOtaUpdateProgress(int p) { events.add("" + p); }
                    public void onUpdateSuccess() { events.add("success"); }
                    public void onError(String message) { events.add("error " + message); }
                });
        // The download and the GATT connect happen off the main thread in real time. This waits up
        // to 250 × 20 ms = 5 s for the SDK to open a GATT connection to the device.
        for (int i = 0; i < 250 && shadowOf(device).getBluetoothGatts().isEmpty(); i++) {
            Thread.sleep(20);
        }
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);

        // The pen's SMP service answers each request as an McuMgr server does.
        List<byte[]> requests = new ArrayList<>();
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        // A primary SMP service is built with a characteristic that takes writes without response
        // and sends notifications. It carries the standard client configuration descriptor
        // (0x2902), which the transport writes to enable notifications.
        BluetoothGattService service = new BluetoothGattService(McuMgrBleTransport.SMP_SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic smp = new BluetoothGattCharacteristic(McuMgrBleTransport.SMP_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        smp.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(smp);
        shadowGatt.addDiscoverableService(service);
        // Without this, the shadow would not allow notifications to be enabled on the
        // characteristic, and no SMP answers could reach the transport.
        shadowGatt.allowCharacteristicNotification(smp);
        // The transport's own callback is kept; the wrapper forwards every event to it and adds a
        // reply to each characteristic write.
        BluetoothGattCallback transport = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new BluetoothGattCallback() {
            @Override public void onConnectionStateChange(BluetoothGatt g, int s, int n) { transport.onConnectionStateChange(g, s, n); }
            @Override public void onMtuChanged(BluetoothGatt g, int mtu, int s) { transport.onMtuChanged(g, mtu, s); }
            @Override public void onServicesDiscovered(BluetoothGatt g, int s) { transport.onServicesDiscovered(g, s); }
            @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int s) { transport.onDescriptorWrite(g, d, s); }
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int s) {
                // Cloned because the characteristic's value is overwritten by the next write.
                byte[] request = c.getValue().clone();
                requests.add(request);
                Map<String, Object> answer = new LinkedHashMap<>();
                // rc 0 answers each request as succeeded.
                answer.put("rc", 0);
                Map<String, Object> body = Smp.payload(request);
                if (Smp.id(request) == Smp.ID_IMAGE_UPLOAD) {
                    // An upload is answered with the next offset, the old offset plus the bytes
                    // received. For example, a piece at off 0 carrying 400 bytes gets off 400, so
                    // the next piece starts there.
                    answer.put("off", ((Number) body.get("off")).intValue() + ((byte[]) body.get("data")).length);
                }
                // The reply reuses the request's group, sequence number and id, so the transport
                // can match it to the pending request. It is delivered as a notification on the
                // same characteristic.
                transport.onCharacteristicChanged(g, c, Smp.frame(Smp.OP_WRITE_RSP, Smp.group(request), Smp.seq(request), Smp.id(request), answer));
            }
        });
        gatt.connect();
        // Twenty 100 ms steps give the main looper 2 s in which the connect, MTU change, service
        // discovery, descriptor write and all uploads run.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the pen swaps images in the time the SDK allows for it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));

        ByteArrayOutputStream uploaded = new ByteArrayOutputStream();
        int uploads = 0;
        for (byte[] request : requests) {
            // No request may exceed 495 bytes.
            assertTrue(request.length <= 495);
            // The uploads are the leading run of image-upload requests; the first request of any
            // other kind ends them.
            if (Smp.group(request) != Smp.GROUP_IMAGE || Smp.id(request) != Smp.ID_IMAGE_UPLOAD) break;
            Map<String, Object> body = Smp.payload(request);
            byte[] data = (byte[]) body.get("data");
            // Each piece must start where the previous ones ended, so the pieces arrive in order
            // with no gaps or overlaps.
            assertEquals((long) uploaded.size(), ((Number) body.get("off")).longValue());
            if (uploads == 0) assertEquals(2072L, ((Number) body.get("len")).longValue());
            // Every piece except the last carries a multiple of 4 bytes.
            if (uploaded.size() + data.length < image.length) assertEquals(0, data.length % 4);
            uploaded.write(data);
            uploads++;
        }
        assertArrayEquals(image, uploaded.toByteArray());
        assertTrue(uploads > 1);
        // then the image is confirmed by its SHA-256 and the pen reset
        byte[] confirm = requests.get(uploads);
        assertEquals(Smp.ID_IMAGE_STATE, Smp.id(confirm));
        assertEquals(true, Smp.payload(confirm).get("confirm"));
        // The expected hash covers the first 2032 bytes, the 32-byte header plus 2000 bytes of
        // code, which is the same span mcubootImage hashes into the trailer.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(java.util.Arrays.copyOf(image, 2032)),
                (byte[]) Smp.payload(confirm).get("hash"));
        byte[] reset = requests.get(uploads + 1);
        assertEquals(Smp.GROUP_DEFAULT, Smp.group(reset));
        assertEquals(Smp.ID_RESET, Smp.id(reset));
        // uploads + 2 requests means nothing at all follows the reset.
        assertEquals(uploads + 2, requests.size());
        // Progress must reach 100 before success is reported.
        assertTrue(events.toString(), events.indexOf("100") >= 0 && events.indexOf("success") > events.indexOf("100"));
        assertTrue(events.toString(), events.stream().noneMatch(e -> e.startsWith("error")));
    }

    /** An MCUboot image: a 32-byte header, the code, and a TLV trailer with the SHA-256 of header and code. */
    private static byte[] mcubootImage(int codeSize) throws Exception {
        // After the code come a 4-byte TLV info header and one 36-byte entry, made of a 4-byte
        // type and length plus a 32-byte hash.
        byte[] image = new byte[32 + codeSize + 4 + 36];
        // Header fields are little-endian, following MCUboot's layout: a 4-byte value at offset 0,
        // the header size 32 at offset 8 and the code size at offset 12.
        putLe(image, 0, 0x96f3b83dL, 4);
        putLe(image, 8, 32, 2);
        putLe(image, 12, codeSize, 4);
        // A varying pattern (byte 0 is 7, byte 1 is 38), so a misplaced or repeated piece changes
        // the uploaded bytes.
        for (int i = 0; i < codeSize; i++) image[32 + i] = (byte) (i * 31 + 7);
        int tlv = 32 + codeSize;
        putLe(image, tlv, 0x6907, 2);
        // The total TLV length is 40: 4 info bytes plus the 36-byte entry.
        putLe(image, tlv + 2, 40, 2);
        image[tlv + 4] = 0x10;
        // The entry's type byte and its length 32 sit in front of the hash, which starts at tlv +
        // 8.
        putLe(image, tlv + 6, 32, 2);
        // The hash covers every byte before the trailer, 2032 bytes for this image.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(java.util.Arrays.copyOf(image, tlv));
        System.arraycopy(hash, 0, image, tlv + 8, 32);
        return image;
    }

    private static void putLe(byte[] b, int at, long v, int n) {
        // Writes n bytes, lowest first. For example, putLe(b, 8, 32, 2) sets b[8] = 32 and b[9] =
        // 0.
        for (int i = 0; i < n; i++) b[at + i] = (byte) (v >> (8 * i));
    }
}

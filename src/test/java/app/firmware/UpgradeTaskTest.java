package app.firmware;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.ble.BlePenManager;
import app.ble.BlePenStreamManager;
import app.ota.OtaUpdateCallback2;
import app.pen.control.PenDevice;
import ble.BleException;
import ble.callback.BleGattCallback;
import ble.callback.PenEventListener;
import ble.connection.BleConnection;
import ble.data.DataHandler;
import com.sun.net.httpserver.HttpServer;
import com.tstudy.blepenlib.data.BleDevice;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import model.DotSample;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;
import pen.standin.StandInPen;
import util.ViewUtils;

/**
 * The TD pen's firmware update as PenDevice.loadBook starts it: UpgradeTask downloads the image
 * and cuts it into packets, the stream manager writes them through the pen's GATT connection one
 * after another (each next one on the write callback), a package at a time as the pen asks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeTaskTest {
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    @Test
    public void firmwareImageIsWrittenAsCheckedPacketsInOrder() throws Exception {
        // 352-byte header + 20 bytes of code
        final byte[] image = new byte[372];
        for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 7 + 1);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/fw.bin", ex -> {
            ex.sendResponseHeaders(200, image.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(image); }
        });
        server.start();

        Context ctx = ApplicationProvider.getApplicationContext();
        BlePenManager manager = BlePenManager.InstanceHolder.INSTANCE;
        manager.context = ctx;
        manager.dataHandler = new DataHandler();
        BluetoothDevice device = ((BluetoothManager) ctx.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getRemoteDevice("A8:90:42:00:00:01");
        BleDevice bleDevice = new BleDevice(device, -50, null, 0L);

        BlePenStreamManager stream = BlePenStreamManager.getInstance();
        stream.setPenListener(new PenEventListener() {
            public void onDotReceived(DotSample dot) { }
            public void onBatteryChanged(int level) { }
            public void onPenInfo(String hw, String sw, String sync) { }
            public void onOfflineDataFinished() { }
        });
        stream.device = bleDevice;

        // The pen's GATT: the write characteristic 0000fff3; each write is recorded and then
        // reported to the connection as the Bluetooth stack does.
        BleConnection connection = manager.dataHandler.buildConnection(bleDevice);
        BluetoothGatt gatt = connection.connect(bleDevice, false, new BleGattCallback() {
            public void onConnectFail(BleDevice d, BleException e) { }
            public void onConnectSuccess(BleDevice d) { }
            public void onDisConnected(BleDevice d) { }
        });
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        final BluetoothGattCallback stack = shadowGatt.getGattCallback();
        final List<String> written = new ArrayList<>();
        shadowGatt.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                written.add(ViewUtils.bytesToHex(c.getValue(), false));
                stack.onCharacteristicWrite(g, c, status);
            }
        });
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(
                UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowGatt.addDiscoverableService(service);
        gatt.discoverServices();

        final List<String> progress = new ArrayList<>();
        PenDevice.INSTANCE.loadBook("http://127.0.0.1:" + server.getAddress().getPort() + "/fw.bin",
                new OtaUpdateCallback2() {
                    public void onOtaUpdateProgress(int p) { progress.add("" + p); }
                    public void onUpdateSuccess() { progress.add("success"); }
                    public void onError(String message) { progress.add("error " + message); }
                });
        for (int i = 0; i < 250 && written.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The info request goes first; the pen answers it, then reports that it runs its boot loader.
        assertEquals(Arrays.asList("0208002b"), written);
        send(stream, new StandInPen("TD-0001", "A8:90:42:00:00:01").answer(ViewUtils.hexToBytes("0208002B")).get(0));
        send(stream, StandInPen.frame(0x83, 1));

        // Package 0: the loader, header bytes 279..351 with the first set to 5, in 15-byte packets.
        byte[] loader = Arrays.copyOfRange(image, 279, 352);
        loader[0] = 5;
        List<String> expected = new ArrayList<>(Arrays.asList("0208002b"));
        expected.add(packet(0x02, 0, loader, 0, 15));
        expected.add(packet(0x02, 1, loader, 15, 30));
        expected.add(packet(0x02, 2, loader, 30, 45));
        expected.add(packet(0x02, 3, loader, 45, 60));
        expected.add(packet(0x42, 4, loader, 60, 73));
        assertEquals(expected, written);

        // The pen takes it (0x82, 6): package 1, the code after a leading 6.
        send(stream, StandInPen.frame(0x82, 6));
        byte[] code = Arrays.copyOfRange(image, 351, 372);
        code[0] = 6;
        expected.add(packet(0x02, 5, code, 0, 15));
        expected.add(packet(0x42, 6, code, 15, 21));
        assertEquals(expected, written);

        // The last package taken: the app tells the pen to restart into the new firmware.
        send(stream, StandInPen.frame(0x82, 6));
        expected.add("020300bc");
        assertEquals(expected, written);
        assertEquals(Arrays.asList("0", "0", "0", "50", "100"), progress);
    }

    private static void send(BlePenStreamManager stream, byte[] frame) {
        stream.notifyCallback.onCharacteristicChanged(frame);
        // the packets go out 1 ms apart; the 2 s resend timers stay unfired
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** 02 | type | length | sequence + data | CRC-8, as the pen's frames are built. */
    private static String packet(int type, int sequence, byte[] data, int from, int to) {
        int[] payload = new int[to - from + 1];
        payload[0] = sequence;
        for (int i = from; i < to; i++) payload[i - from + 1] = data[i] & 0xff;
        return ViewUtils.bytesToHex(StandInPen.frame(type, payload), false);
    }
}

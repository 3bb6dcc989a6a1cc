package app.ble2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.ble.BlePenManager;
import app.pen.control.BleConnectCallback;
import app.pen.control.PenDevice;
import ble.connection.BleConnection;
import ble.connection.ConnectionManager;
import com.welrora.drameren.model.PenInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;
import pen.ConnectionState;
import pen.PenModel;
import pen.listener.PenConnectionListener;
import pen.standin.StandInPen;
import ble.pen.ScanConfig;

/**
 * The pen-connect job from the scan on: BleManager's LE scan reports the stand-in pen (and not a
 * device without the "TD-" name), PenManager.connectPen connects the TD session over GATT through
 * Robolectric's Bluetooth shadows, the pen's notifications are switched on, and the stand-in pen
 * answers the commands the app writes; battery and version reach PenManager's connection listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PenScanConnectTest {
    private final StandInPen pen = new StandInPen("TD-0002", "A8:90:42:00:00:02");
    private final List<String> events = new ArrayList<>();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void scanFindsThePenAndConnectsOverGatt() throws Exception {
        Application application = ApplicationProvider.getApplicationContext();
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothManager bluetoothManager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        shadowOf(adapter).setEnabled(true);
        // What AppApplication sets up once the pen SDK's licence check passes.
        BlePenManager penManager = BlePenManager.getInstance();
        penManager.context = application;
        penManager.bluetoothAdapter = adapter;
        penManager.bluetoothManager = bluetoothManager;
        penManager.scanConfig = new ScanConfig();
        penManager.dataHandler = new ConnectionManager();
        PenDevice.INSTANCE.mContext = application;
        PenDevice.INSTANCE.mBleGattCallback = new BleConnectCallback(PenDevice.INSTANCE);
        BleManager.INSTANCE.setApplication(application);
        app.pelverio.AppPreferences.preferences = application.getSharedPreferences("pen", Context.MODE_PRIVATE);
        PenManager.INSTANCE.connectionListener = new PenConnectionListener() {
            public void onPenInfoUpdated(PenInfo info) { events.add("info " + info.getVersion()); }
            public void onPenConnecting() { events.add("connecting"); }
            public void onPenStatusChanged(int level, boolean charging) { events.add("battery " + level); }
            public void onPenError(String mac) { events.add("error"); }
            public void onPenDisconnected() { events.add("disconnected"); }
        };

        // The connect dialog's scan.
        List<PenInfo> found = new ArrayList<>();
        BleManager.INSTANCE.register(new BleManager.ScanCallback() {
            public void onDeviceFound(PenInfo info) { found.add(info); }
            public void onScanFinished() { }
        });
        BluetoothLeScanner leScanner = null;
        for (int i = 0; i < 100 && (leScanner == null || shadowOf(leScanner).getScanCallbacks().isEmpty()); i++) {
            Thread.sleep(20);
            BleScanCallback scanner = BleManager.INSTANCE.getScanner();
            leScanner = scanner == null ? null : scanner.bleScanner;
        }
        BluetoothDevice penDevice = adapter.getRemoteDevice(pen.mac);
        shadowOf(penDevice).setName(pen.name);
        BluetoothDevice other = adapter.getRemoteDevice("11:22:33:44:55:66");
        shadowOf(other).setName("Headphones");
        for (ScanCallback callback : shadowOf(leScanner).getScanCallbacks()) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(other, null, -60, 0));
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(penDevice, null, -50, 0));
        }
        assertEquals(1, found.size());
        assertEquals(pen.mac, found.get(0).getMacAddress());
        assertEquals(PenModel.PEN_TD, found.get(0).getPenType());

        // Picking the pen: the TD session connects 400 ms later over GATT.
        PenInfo picked = found.get(0);
        PenManager.INSTANCE.connectPen(picked.getName(), "", picked.getMacAddress(), PenModel.PEN_TD, picked.getBleDevice());
        assertEquals(ConnectionState.CONNECTING, PenDevice.INSTANCE.connectState);
        idle();
        BleConnection connection = penManager.dataHandler.getConnection(picked.getBleDevice());
        BluetoothGatt gatt = connection.gatt;
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        BluetoothGattService service = pen.gattService();
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(service.getCharacteristic(StandInPen.NOTIFY));
        shadowGatt.setGattCallback(pen.answering(service.getCharacteristic(StandInPen.NOTIFY), shadowGatt.getGattCallback()));
        gatt.connect();
        idle();
        idle();

        assertTrue(shadowGatt.isConnected());
        assertEquals(ConnectionState.CONNECTED, PenDevice.INSTANCE.connectState);
        // The app asked for the pen's info over 0000fff3, and the pen's answer came back through the app's parser.
        assertTrue(pen.written.stream().anyMatch(w -> (w[1] & 0xFF) == 0x08));
        assertEquals("1.1.2", PenDevice.INSTANCE.penInfo.getVersion());
        assertTrue(events.toString(), events.contains("battery 77"));
        assertTrue(events.toString(), events.contains("info 1.1.2"));
    }
}

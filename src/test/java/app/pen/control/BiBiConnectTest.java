package app.pen.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.ble2.PenManager;
import app.pelverio.AppPreferences;
import com.dalrilor.bpen.command.BiBiCommand;
import com.tstudy.blepenlib.data.BleDevice;

import java.lang.ref.WeakReference;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import pen.ConnectionState;
import pen.PenModel;

/**
 * Picking a BiBi pen: PenManager.connectPen starts the BiBi session, whose connect request
 * (BiBiCommand's broadcast with the pen's address) reaches the SDK's Bluetooth service, which connects
 * to the pen over GATT; the SDK's didConnect marks the session connected. Disconnecting goes back the
 * same way and the session reads disconnected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BiBiConnectTest {
    private static final String MAC = "C0:11:22:33:44:60";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void connectPenConnectsTheBiBiPenOverGattAndDisconnects() {
        Application app = ApplicationProvider.getApplicationContext();
        // What AppApplication sets up at start-up.
        PenManager.INSTANCE.application = new WeakReference<>(app);
        AppPreferences.preferences = app.getSharedPreferences("pen", Context.MODE_PRIVATE);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("BBBB2-0001");

        PenManager.INSTANCE.connectPen("BBBB2-0001", "", MAC, PenModel.PEN_BBB, new BleDevice(device, -50, null, 0L));
        idle();
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        gatt.connect();
        idle();

        assertEquals(ConnectionState.CONNECTED, PenBiBiBetter.INSTANCE.connectState);
        assertTrue(PenBiBiBetter.INSTANCE.penInfo.isConnected());
        assertEquals(MAC, BiBiCommand.getConnectedPen().getAddress());

        PenBiBiBetter.INSTANCE.disconnect();
        idle();
        assertEquals(ConnectionState.DISCONNECTED, PenBiBiBetter.INSTANCE.connectState);
        assertNull(BiBiCommand.getConnectedPen());
    }
}

package app.ble2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.drameren.dialog.ConnectFailedDialog;
import app.drameren.dialog.DrameRenConnectDialog;
import app.ui2.LoadingDialog;
import app.pen.common.PenConnectManager;
import app.pen.control.PenDevice;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.normal.activity.MainActivity;
import com.welrora.xzwy.mvvm.workbook.activity.PenWritingScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import pen.ConnectionState;
import pen.standin.StandInPen;

/**
 * The pen connection from the main screen's pen icon: the connect dialog's scan lists the stand-in pen, picking it
 * connects it over GATT (through Robolectric's Bluetooth shadows) and the pen answers the app's commands; the icon and
 * the battery toast follow. The connected-pen dialog disconnects it, and a connect that fails shows its dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PenScanConnectTest extends PenWritingScreens {
    private final StandInPen pen = new StandInPen("TD-0002", "A8:90:42:00:00:02");

    private MainActivity signedInMainScreen() throws Exception {
        logIn("demo", "123456");
        return openMainScreen(ApplicationProvider.getApplicationContext());
    }

    private static int icon(MainActivity main) {
        return shadowOf(main.getBinding().ivDrameRen.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aConnectedPenShowsOnTheIconWithItsBattery() throws Exception {
        MainActivity main = signedInMainScreen();
        assertEquals(R.drawable.ic_smart_pen_disconnect, icon(main));
        connectThroughPenIcon(main, pen);

        // The app asked for the pen's info over 0000fff3, and the pen's answer came back through the app's parser.
        assertTrue(pen.written.stream().anyMatch(w -> (w[1] & 0xFF) == 0x08));
        assertEquals("1.1.2", PenDevice.INSTANCE.penInfo.getVersion());
        // the pen check's loading dialog is closed once the check succeeds
        assertFalse(LoadingDialog.dialog != null && LoadingDialog.dialog.isShowing());
        assertEquals(R.drawable.ic_smart_pen_connected, icon(main));
        assertEquals(main.getString(R.string.smart_pen_connect_ok_batter_left, "77%"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnTheConnectDialogEndsItsScan() throws Exception {
        MainActivity main = signedInMainScreen();
        main.getBinding().ivDrameRen.performClick();
        waitFor(() -> BleManager.INSTANCE.getScanner() != null && BleManager.INSTANCE.getScanner().bleScanner != null
                && !shadowOf(BleManager.INSTANCE.getScanner().bleScanner).getScanCallbacks().isEmpty());

        DrameRenConnectDialog dialog = (DrameRenConnectDialog) PenConnectManager.Companion.getInstance().loadingDialog;
        dialog.requireDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(BleManager.INSTANCE.getCallback());
        assertTrue(shadowOf(BleManager.INSTANCE.getScanner().bleScanner).getScanCallbacks().isEmpty());
    }

    @Test
    public void theConnectedPenDialogDisconnectsIt() throws Exception {
        MainActivity main = signedInMainScreen();
        BluetoothGatt gatt = connectThroughPenIcon(main, pen);

        disconnectThroughPenIcon(main);

        assertFalse(shadowOf(gatt).isConnected());
        assertFalse(PenManager.INSTANCE.isConnected());
        assertEquals(R.drawable.ic_smart_pen_disconnect, icon(main));
        assertEquals(main.getString(R.string.smart_pen_disconnect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedConnectShowsTheConnectFailedDialog() throws Exception {
        MainActivity main = signedInMainScreen();
        BluetoothGatt gatt = pickPenInConnectDialog(main, pen);
        // The pen is out of reach: the Bluetooth stack gives up on the link (GATT_ERROR 133).
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 133, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ConnectionState.CONNECT_FAILED, PenDevice.INSTANCE.connectState);
        Fragment failed = main.getSupportFragmentManager().findFragmentByTag("ConnectFailedDialog");
        assertTrue(String.valueOf(failed), failed instanceof ConnectFailedDialog && failed.isAdded());
        assertEquals(R.drawable.ic_smart_pen_disconnect, icon(main));
    }
}

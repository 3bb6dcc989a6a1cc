package com.welrora.xzwy.mvvm.workbook.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ble.BlePenManager;
import app.ble.BlePenStreamManager;
import app.ble2.BleManager;
import app.ble2.PenManager;
import app.book.BookRegistry;
import app.drameren.dialog.DrameRenConnectDialog;
import app.paging.PenBaseActivityPenDownTest.PenScreen;
import app.pelverio.AppPreferences;
import app.pelverio.PenCacheManager;
import app.pen.common.PenConnectManager;
import app.pen.control.BleConnectCallback;
import app.pen.control.PenDevice;
import ble.connection.ConnectionManager;
import ble.pen.ScanConfig;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.welrora.drameren.model.PenInfo;
import com.welrora.xzwy.DeviceHost;
import com.welrora.xzwy.mvvm.normal.activity.MainActivity;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;
import com.welrora.xzwy.oss.FileDownloadHelper;

import java.time.Duration;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothGatt;

import pen.ConnectionState;
import pen.PenModel;
import pen.standin.StandInPen;

/** Base of the tests that write with the stand-in pen on the backend's books: the connected pen, a page opened by it, and what they leave. */
public abstract class PenWritingScreens extends UserScreens {

    /**
     * The registered books, the connected pen and its queued dots, the page caches (kept by the process-wide cache manager, their
     * files in this test's own directory) and the downloader's connection to this test's service, so later tests
     * start as before.
     */
    @After
    public void forgetBooksAndPen() {
        BookRegistry.provider.getInstance().books.clear();
        PenManager.INSTANCE.penSession = null;
        PenManager.INSTANCE.clearDotQueues();
        PenCacheManager.instance.cacheFiles.clear();
        endDownloads();
        // The pen's session, its 3-minute info refresh and its clock timer outlive the test in the shared sandbox.
        PenManager.INSTANCE.penSession = null;
        if (PenManager.INSTANCE.reconnectTask != null) PenManager.INSTANCE.reconnectTask.cancel(true);
        PenDevice.INSTANCE.connectState = ConnectionState.DISCONNECTED;
        if (BlePenStreamManager.getInstance().timer != null) BlePenStreamManager.getInstance().timer.cancel();
    }

    /**
     * A stroke of the connected stand-in pen (raw x, y pairs) on the plainest pen screen, as a pupil starts a page (the
     * pen's page, at first 1536.1.2.3: raw page 8103, book 1's first): no book knows the page yet, so the screen asks
     * the backend for the page's book (BookConfigViewModel: account/course/channelCourse/ and the config file from the
     * object store) and the page's write info, and opens the write screen. Returns that screen's intent.
     */
    public static Intent penDownOpensAPage(StandInPen pen, int... rawXY) throws InterruptedException {
        PenScreen screen = Robolectric.buildActivity(PenScreen.class).setup().get();
        for (byte[] f : pen.stroke(1, rawXY)) {
            BlePenStreamManager.getInstance().notifyCallback.onCharacteristicChanged(f);
        }
        Intent[] started = new Intent[1];
        UserScreens.waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * The downloader as the app's screens set it up (the book-config sync downloads through it), its service
     * answering in process (a connection that an earlier test's downloads left to its own service is ended first).
     */
    public static void downloadsInProcess(Application app) {
        FileDownloadHelper.INSTANCE.init(app);
        FileDownloader.getImpl().unBindService();
        DeviceHost.downloadService(app);
        // One process here: the service's progress goes straight to the app's side, as the first download leaves it.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        downloading = true;
    }

    /** Demo signed in, with uploads to the object store and downloads as the app sets them up. */
    public static Application signedInWithTransfers() throws Exception {
        Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        UserScreens.logIn("demo", "123456");
        com.welrora.xzwy.oss.OssFileManager.Companion.getInstance().init(app);
        downloadsInProcess(app);
        return app;
    }

    private static boolean downloading;

    /** Ends the downloader's connection to this test's service, where downloadsInProcess made one. */
    public static void endDownloads() {
        if (downloading) {
            FileDownloader.getImpl().unBindService();
            downloading = false;
        }
    }

    /** The pen is connected: its frames reach the app's parser, and its data PenManager through the app's PenDevice. */
    public static void connect(Application app, StandInPen pen) {
        PenDevice.INSTANCE.mContext = app;
        PenDevice.INSTANCE.penInfo = new PenInfo(pen.name, pen.mac, PenModel.PEN_TD);
        PenManager.INSTANCE.penSession = PenDevice.INSTANCE;
        PenDevice.INSTANCE.listener = PenManager.INSTANCE.dataListener;
        BlePenStreamManager.getInstance().setPenListener(PenDevice.INSTANCE);
    }

    /**
     * The main screen as the signed-in user opens it, on a phone with Bluetooth on and its permissions granted, and
     * what AppApplication sets up for the pen once the pen SDK's licence check passes.
     */
    public static MainActivity openMainScreen(Application app) {
        AppPreferences.preferences = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        AppPreferences.preferences.edit().putBoolean("showGuide", false).commit();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothManager bluetoothManager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        shadowOf(bluetoothManager.getAdapter()).setEnabled(true);
        BlePenManager penManager = BlePenManager.getInstance();
        penManager.context = app;
        penManager.bluetoothAdapter = bluetoothManager.getAdapter();
        penManager.bluetoothManager = bluetoothManager;
        penManager.scanConfig = new ScanConfig();
        penManager.dataHandler = new ConnectionManager();
        PenDevice.INSTANCE.mContext = app;
        PenDevice.INSTANCE.mBleGattCallback = new BleConnectCallback(PenDevice.INSTANCE);
        BleManager.INSTANCE.setApplication(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The pen icon's connect: the connect dialog's scan finds the stand-in pen, which is picked and connected (the
     * backend checks it first); the TD session opens its GATT 400 ms later. Returns the pen's GATT, not yet connected.
     */
    public static BluetoothGatt pickPenInConnectDialog(MainActivity main, StandInPen pen) throws Exception {
        main.getBinding().ivDrameRen.performClick();
        UserScreens.waitFor(() -> BleManager.INSTANCE.getScanner() != null && BleManager.INSTANCE.getScanner().bleScanner != null
                && !shadowOf(BleManager.INSTANCE.getScanner().bleScanner).getScanCallbacks().isEmpty());
        BluetoothManager bluetoothManager = (BluetoothManager) main.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothDevice device = bluetoothManager.getAdapter().getRemoteDevice(pen.mac);
        shadowOf(device).setName(pen.name);
        for (android.bluetooth.le.ScanCallback callback : shadowOf(BleManager.INSTANCE.getScanner().bleScanner).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
        }
        DrameRenConnectDialog dialog = (DrameRenConnectDialog) PenConnectManager.Companion.getInstance().loadingDialog;
        RecyclerView list = dialog.binding.rvDrameRen;
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        dialog.binding.btnConnectDrameRen.performClick();
        // The backend's pen check, then the TD session's connect 400 ms later.
        UserScreens.waitFor(() -> PenDevice.INSTANCE.connectState == ConnectionState.CONNECTING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return BlePenManager.getInstance().dataHandler.getConnection(PenDevice.INSTANCE.penInfo.getBleDevice()).gatt;
    }

    /** From the main screen's pen icon to a connected stand-in pen that answers the app over GATT. */
    public static BluetoothGatt connectThroughPenIcon(MainActivity main, StandInPen pen) throws Exception {
        BluetoothGatt gatt = pickPenInConnectDialog(main, pen);
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        BluetoothGattService service = pen.gattService();
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(service.getCharacteristic(StandInPen.NOTIFY));
        shadowGatt.setGattCallback(pen.answering(service.getCharacteristic(StandInPen.NOTIFY), shadowGatt.getGattCallback()));
        // The Bluetooth stack counts the link as connected once the pen answers.
        shadowOf((BluetoothManager) main.getSystemService(Context.BLUETOOTH_SERVICE)).addDevice(BluetoothProfile.GATT,
                BluetoothProfile.STATE_CONNECTED, gatt.getDevice());
        gatt.connect();
        UserScreens.waitFor(() -> PenManager.INSTANCE.isConnected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return gatt;
    }

    /** The pen icon again, and Disconnect in the connected-pen dialog it opens. */
    public static void disconnectThroughPenIcon(MainActivity main) {
        main.getBinding().ivDrameRen.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((app.drameren.dialog.DrameRenConnectedDialog) main.getSupportFragmentManager().findFragmentByTag("f")).binding.btnDisconnect.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

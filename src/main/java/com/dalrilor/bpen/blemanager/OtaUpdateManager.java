/*
 * Drives an over-the-air firmware update of a Bluetooth pen and reports each stage to an
 * OtaUpdateCallback. The public entry points take firmware from a raw resource id, an already
 * downloaded file, a URL, or a server version query; each sets savepath, filename or raw_fileid
 * and then calls startinitDfu, which derives the pen's DFU-mode address and calls startOta.
 * startOta picks between the DfuServiceInitiator path (startDFU) and the mcumgr path
 * (start5340DFU) from the device name. isUpdateing refuses overlapping requests until the DFU has
 * been started, and dfuRunning, set by the DFU progress listener, tells the retry timer whether
 * the service has already connected.
 */
package com.dalrilor.bpen.blemanager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.companion.AssociationRequest;
import android.companion.BluetoothDeviceFilter;
import android.companion.CompanionDeviceManager;
import android.content.Context;
import android.content.IntentSender;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.StringUtils;

import com.dalrilor.bpen.network.FirmwareApi;
import com.dalrilor.bpen.network.FirmwareCallback;
import com.dalrilor.bpen.callback.CheckVersionCallback;
import com.dalrilor.bpen.callback.OtaUpdateCallback;
import com.dalrilor.bpen.command.BiBiCommand;
import com.dalrilor.bpen.common.CommonUtils;
import com.dalrilor.bpen.common.DownLoadUtils;
import com.dalrilor.bpen.common.Logger;
import com.dalrilor.bpen.model.Pen;
import com.dalrilor.bpen.service.BluetoothLEService;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import io.runtime.mcumgr.ble.McuMgrBleTransport;
import io.runtime.mcumgr.dfu.FirmwareUpgradeCallback;
import io.runtime.mcumgr.dfu.FirmwareUpgradeController;
import io.runtime.mcumgr.dfu.FirmwareUpgradeManager;
import io.runtime.mcumgr.exception.McuMgrException;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;
import no.nordicsemi.android.dfu.internal.scanner.BootloaderScannerFactory;

public class OtaUpdateManager{
    String TAG = OtaUpdateManager.class.getSimpleName();
    Context mContext;
    Class<? extends DfuBaseService> dfuservice;

    OtaUpdateCallback        otaUpdateCallback;
    BluetoothManager mBluetoothManager;
    BluetoothAdapter mBluetoothAdapter;
    BluetoothGatt mBluetoothGatt;

    /**
     * Address the DFU is aimed at; startinitDfu replaces it with the DFU-mode address whose last
     * byte is one higher.
     */
    String mac;
    /**
     * Address of the pen as supplied, kept so startOta can first look the device up under its
     * normal address.
     */
    String macold;
    String savepath = "";
    /**
     * Firmware file name inside savepath; an empty name makes startDFU use raw_fileid instead of a
     * file.
     */
    String filename = "";
    /**
     * Raw resource id of bundled firmware, read only by startDFU when filename is empty.
     */
    int raw_fileid = -1;
    /**
     * Name passed to the DFU initiator; only set when a scan or companion association finds the
     * pen.
     */
    String devicename = "";
    String downloadurl = "";

    /**
     * Created in the constructor with the no-argument Handler, so queued callbacks run on the
     * Looper of the thread that built the manager.
     */
    Handler mHandler;

    /**
     * Busy flag set at the start of each entry point and cleared on each early error and right
     * after the DFU has been handed off, not when it finishes.
     */
    boolean isUpdateing = false;

    /**
     * Volatile because the DFU listener writes it while the timer thread in initTimer reads it;
     * true from the first connecting event until completion, abort or error.
     */
    volatile boolean dfuRunning = false;

    /**
     * otaupdate callback
     * @param context  context
     * @param mservice DfuBaseservice
     * @param otaUpdateCallback otaupdatecallback
     */
    public OtaUpdateManager(Context context, Class<? extends DfuBaseService> mservice, OtaUpdateCallback otaUpdateCallback) {
        mContext = context;
        dfuservice = mservice;
        this.otaUpdateCallback = otaUpdateCallback;
        mHandler = new Handler();
    }

    ota.GattConnection mGattConnection;
    ota.OtaController mOtaController;
    /**
     * Maps status codes from the OTA controller: 22 becomes an error and 0 a completion; every
     * other status is only logged.
     */
    public final ota.OtaController.OtaCallback OTA_CB = new ota.OtaController.OtaCallback() {
        @Override
        public void onOtaStatusChanged(int status, String message, ota.GattConnection conn, ota.OtaController controller) {
            Log.w("Telink-OTA", "Peripheral### onOtaStatusChanged  " + status + "  " + message);
            if (status == 22) {
                otaUpdateCallback.onError(status, message);
            } else {
                if (status == 0) {
                    otaUpdateCallback.onDfuCompleted();
                }
            }

        }

        @Override
        public void onOtaProgress(int progress, ota.GattConnection conn, ota.OtaController controller) {
          // Only a percent is known here, so both speed values and the current part are -1 and the
          // total is fixed at 100.
          otaUpdateCallback.onProgressChanged(progress,-1f,-1f,-1,100);
        }
    };
       /**
     * 直接使用raw下的固件开始更新
     * @param context  context
     * @param pen  pen
     * @param fileid raw下固件id
     */
    public void otaWithPen(final Context context, final Pen pen, final int fileid){

        // Runs on a new thread; the check-and-set is done under the manager's monitor, so two
        // calls of the thread-based overloads cannot both see the flag clear.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (OtaUpdateManager.this) {
                    if(isUpdateing) {
                        otaUpdateCallback.onError(-14,"设备正在更新中，请不要重复更新");
                        return;
                    }

                    isUpdateing=true;
                }

                // The pen is null-checked only after the busy flag is set, so the flag is cleared
                // again before reporting -13.
                if(pen==null){
                    isUpdateing = false;
                    otaUpdateCallback.onError(-13,"蓝牙设备不能为空");
                    return;
                }

                String mac = pen.getAddress();

                // Clearing savepath and filename makes startDFU fall back to raw_fileid through
                // setZip(int).
                savepath = "";
                filename = "";
                raw_fileid = fileid;

                // Resource ids of zero or below are rejected with code -8.
                if(raw_fileid<=0) {
                    isUpdateing = false;
                    otaUpdateCallback.onError(-8,"缓存目录不存在");
                } else {
                    DfuServiceListenerHelper.registerProgressListener(context, dfuProgressListener);
                    // A pen already in DFU mode is not asked to switch here; startinitDfu(String)
                    // still sends the upgrade command.
                    if (!pen.isIndfu()) {
                        BiBiCommand.upgradePenFirmwareWithProgress(context);
                    }
                    startinitDfu(mac);
                    // Cleared once the DFU has been handed off; the outcome arrives later through
                    // dfuProgressListener.
                    isUpdateing = false;
                }
            }
        }).start();

    }

    /**
     * 查询最新固件后下载并更新
     * @param context  context
     * @param pen  pen
     * @param savepath 存档路径
     */
    public void otaWithPen(final Context context, final Pen pen, final String savepath){

        // Unlike the thread-based overloads, this check-and-set runs on the caller's thread and
        // outside the monitor.
        if(isUpdateing) {
            otaUpdateCallback.onError(-14,"设备正在更新中，请不要重复更新");
            return;
        }

        isUpdateing=true;

        if(pen==null){
            isUpdateing = false;
            otaUpdateCallback.onError(-13,"蓝牙设备不能为空");
            return;
        }

        String mac = pen.getAddress();

        this.savepath = savepath;

        // Continues asynchronously: FirmwareCheckCallback receives the server's answer, downloads
        // the firmware and starts the DFU, clearing isUpdateing on each failure.
        checkFirmwareVersion(context, pen, new FirmwareCheckCallback(this, savepath, context, mac, pen));

    }

    /**
     * 使用已下载的固件文件开始更新
     * @param context  context
     * @param pen  pen
     * @param savepath 存档路径
     * @param filename 固件文件名
     */
    public void otaWithPen(final Context context, final Pen pen, final String savepath, String filename){

        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (OtaUpdateManager.this) {
                    if(isUpdateing) {
                        otaUpdateCallback.onError(-14,"设备正在更新中，请不要重复更新");
                        return;
                    }

                    isUpdateing=true;
                }

                if(pen==null){
                    isUpdateing = false;
                    otaUpdateCallback.onError(-13,"蓝牙设备不能为空");
                    return;
                }

                String mac = pen.getAddress();

                // Stored on the manager because startDFU and start5340DFU read the path from these
                // fields, not from arguments.
                OtaUpdateManager.this.savepath = savepath;
                OtaUpdateManager.this.filename = filename;

                // An empty save path is an error; the code chosen, -8 or -7, depends on whether
                // new File(savepath) exists.
                if(OtaUpdateManager.this.savepath.equals("")) {
                    isUpdateing = false;
                    if(!new File(savepath).exists()) {
                        otaUpdateCallback.onError(-8,"缓存目录不存在");
                    } else {
                        otaUpdateCallback.onError(-7,"固件下载连接为空");
                    }
                } else {
                    DfuServiceListenerHelper.registerProgressListener(context, dfuProgressListener);
                    if(!pen.isIndfu()){
                        BiBiCommand.upgradePenFirmwareWithProgress(context);
                    }
                    startinitDfu(mac);
                    isUpdateing = false;
                }
            }
        }).start();

    }

    /**
     * DFU进度监听
     */
    final DfuProgressListener dfuProgressListener = new DfuProgressListener() {
        // First DFU service event; setting dfuRunning here stops the check in initTimer from
        // starting the service a second time.
        @Override
        public void onDeviceConnecting(final String deviceAddress) {   //连接设备中...
            dfuRunning = true;
            otaUpdateCallback.onDeviceConnecting();
        }

        @Override
        public void onDeviceConnected(final String deviceAddress) {    //已连接设备
            otaUpdateCallback.onDeviceConnected();
        }

        @Override
        public void onDfuProcessStarting(final String deviceAddress) {  //开始Dfu进程
            otaUpdateCallback.onDfuProcessStarting();
        }

        @Override
        public void onDfuProcessStarted(final String deviceAddress) {   //已开始Dfu进程
            otaUpdateCallback.onDfuProcessStarted();
        }

        // Nothing is forwarded for this stage.
        @Override
        public void onEnablingDfuMode(final String deviceAddress) {   //将设备设置为Dfu模式

        }

        @Override
        public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {  //更新进度
            otaUpdateCallback.onProgressChanged(percent,speed,avgSpeed,currentPart,partsTotal);

        }

        @Override
        public void onFirmwareValidating(final String deviceAddress) {  //正在验证固件
            otaUpdateCallback.onFirmwareValidating();

        }

        @Override
        public void onDeviceDisconnecting(final String deviceAddress) {  //断开连接设备中
            otaUpdateCallback.onDeviceDisconnecting();

        }

        @Override
        public void onDeviceDisconnected(final String deviceAddress) {  //断开设备连接
            otaUpdateCallback.onDeviceDisconnected();

        }

        // Completion, abort and error each clear dfuRunning and unregister this listener; each
        // entry point registers it again before its next DFU.
        @Override
        public void onDfuCompleted(final String deviceAddress) {  //Dfu完成
            dfuRunning = false;
            otaUpdateCallback.onDfuCompleted();

            DfuServiceListenerHelper.unregisterProgressListener(mContext, dfuProgressListener);
        }

        @Override
        public void onDfuAborted(final String deviceAddress) {  //Dfu取消
            dfuRunning = false;
            // An abort is reported as error -15, the same code start5340DFU uses for a cancel.
            otaUpdateCallback.onError(-15, "更新取消");

            DfuServiceListenerHelper.unregisterProgressListener(mContext, dfuProgressListener);
        }

        @Override
        public void onError(final String deviceAddress, final int error, final int errorType, final String message) {  //Dfu进程中发生错误
            dfuRunning = false;
            // The DFU library's error number and message are passed through unchanged, not mapped
            // to this class's own negative codes.
            otaUpdateCallback.onError(error,message);

            DfuServiceListenerHelper.unregisterProgressListener(mContext, dfuProgressListener);
        }
    };

    /**
     * 开始更新
     */
    public void startOta(){

        // Fetches the system service again on every call, since startOta is also reached from the
        // GATT connection callback.
        mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (mBluetoothManager == null) {
            otaUpdateCallback.onError(-4,"Unable to initialize BluetoothManager");
        }

        Logger.log(TAG,"startOta  status  "+macold);

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        // Looks the pen up under its normal address first; a null name means the system knows no
        // name for that address.
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(macold);

        // The name decides the path: without the "BBBB8" prefix it goes to startDFU, with it to
        // start5340DFU. If the normal address has no name, the derived DFU address is tried, and
        // startDFU then gets 10 packets per receipt notification instead of 0.
        if (device != null && device.getName()!=null) {
            if (!device.getName().startsWith("BBBB8")) {    //DFU
                startDFU(false, true, 0);
                return;
            }
        } else {
            device = mBluetoothAdapter.getRemoteDevice(mac);
            if(device==null||device.getName()==null) {
                otaUpdateCallback.onError(-6,"未找到设备");
                return;
            }
            if(!device.getName().startsWith("BBBB8")) {
                startDFU(false, true, 10);
                return;
            }
        }
        // Reached only when the name found starts with the prefix; the device passed is whichever
        // address produced that name.
        start5340DFU(mContext, device);         //5340
    }

    @SuppressLint("NewApi")
    private BluetoothAdapter.LeScanCallback  mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                    new Runnable() {
                        @Override
                        public void run() {
                            mac.toLowerCase();
                            if(device.getAddress().toLowerCase().equals(mac.toLowerCase())) {
                                mBluetoothAdapter.stopLeScan(mLescopScanCallback);
                                devicename = device.getName();
                                mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
                                mBluetoothGatt.connect();
                            }
                        }
                    };
                }
            };

    @SuppressLint("NewApi")
    private BluetoothAdapter.LeScanCallback  mLescopScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {

                }
            };


    /**
     * Used for connections opened after a scan or companion association; a connected state
     * re-enters startOta and the other events are ignored.
     */
    @SuppressLint("NewApi")
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {

                startOta();

            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status){
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }
    };
        
    /**
     * 十六进制字符串转字节数组
     * @param s 十六进制字符串
     * @return 字节数组
     */
    public static byte[] HextoByteArray(String s) {
        // Two characters make one byte, high nibble first; the loop's i++ plus the one inside
        // charAt advance two per pass. For "a1b2" the bytes are 0xA1 and 0xB2; an odd trailing
        // character is dropped, since the array has len / 2 slots and the loop needs i + 1 < len.
        s = s.toLowerCase();
        int len = s.length();
        byte[] baKeyword = new byte[len / 2];
        for (int i = 0; i + 1 < len; i++)
        {
            int iTmp = 0;
            iTmp = Character.digit(s.charAt(i++), 16);
            iTmp &= 0xFF;
            iTmp <<= 4;
            iTmp |= Character.digit(s.charAt(i), 16) & 0xFF;
            // i already points at the low character, so i / 2 is the pair's slot: i = 1 writes
            // slot 0, i = 3 writes slot 1.
            baKeyword[i / 2] = (byte) iTmp;
        }
        return baKeyword;
    }

    private int checkConnect(){    //0:未连接   1:已连接的笔   2:处于DFU模式下的笔

        Pen pen = BiBiCommand.getConnectedPen();
        if(pen != null) {
            // A pen with a null name counts as a normal connected pen and returns 1.
            if(pen.getName() != null&&(pen.getName().contains("B2DFU")||pen.getName().contains("B5DFU"))) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    /**
     * Delivers r on the Handler's thread when one exists; otherwise runs it inline and swallows
     * any exception it throws, so the download flow keeps going.
     */
    final void runOrQueueCallback(final Runnable r) {
        if (mHandler == null) {
            try {
                r.run();
            } catch (Exception e) {

            }
        } else {
            mHandler.post(r);
        }
    }

    @SuppressLint({"NewApi","MissingPermission"})
    private void scanLeDevice(final boolean enable) {
        // Besides a legacy LE scan, asks the companion device manager for the single device with
        // address mac; finding it opens a GATT connection whose callback calls startOta.
        mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (mBluetoothManager == null) {
            otaUpdateCallback.onError(-4,"Unable to initialize BluetoothManager");
        }

        // For API level 18 and above, get a reference to BluetoothAdapter through
        // BluetoothManager.
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            otaUpdateCallback.onError(-5,"Unable to obtain a BluetoothAdapter");
        }

        mBluetoothAdapter.startLeScan(mLeScanCallback);

        CompanionDeviceManager deviceManager = mContext.getSystemService(CompanionDeviceManager.class);

        BluetoothDeviceFilter deviceFilter = new BluetoothDeviceFilter.Builder()
                .setAddress(mac)
                .build();

        AssociationRequest pairingRequest = new AssociationRequest.Builder()
                .addDeviceFilter(deviceFilter)
                .setSingleDevice(true)
                .build();

        CompanionDeviceManager.Callback callback = new CompanionDeviceManager.Callback() {
            @Override
            // 找到设备后直接连接
            public void onDeviceFound(IntentSender chooserLauncher) {
                // The connection goes to getRemoteDevice(mac) directly; the chooser sender passed
                // in is not used.
                mBluetoothAdapter.stopLeScan(mLescopScanCallback);

                BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(mac);
                devicename = device.getName();
                mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
                mBluetoothGatt.connect();
            }

            @Override
            public void onFailure(CharSequence error) {    //未找到设备
                otaUpdateCallback.onError(-6,"未找到设备");
            }
        };

        deviceManager.associate(pairingRequest,callback, null);
    }

    /**
     * 开始5340固件更新
     * @param context context
     * @param device device
     */
    private void start5340DFU(Context  context, BluetoothDevice device) {
        // This path only reads the downloaded file at savepath/filename; raw_fileid is never used
        // here.
        String filename = savepath + "/" + this.filename;
        FirmwareUpgradeCallback callback = new FirmwareUpgradeCallback() {
            // Makes sure onDfuCompleted is reported once even when both the CONFIRM to RESET
            // transition and onUpgradeCompleted occur.
            private boolean completed = false;

            @Override
            public void onUpgradeStarted(FirmwareUpgradeController controller) {

            }

            @Override
            public void onStateChanged(FirmwareUpgradeManager.State prevState, FirmwareUpgradeManager.State newState) {
                Objects.toString(prevState);
                Objects.toString(newState);
                // Completion is taken from the CONFIRM to RESET transition, ahead of the library's
                // own completed event.
                if(prevState == FirmwareUpgradeManager.State.CONFIRM && newState == FirmwareUpgradeManager.State.RESET) {
                    completed = true;
                    otaUpdateCallback.onDfuCompleted();
                }
            }

            @Override
            public void onUpgradeCompleted() {

                if (!completed) {
                    completed = true;
                    otaUpdateCallback.onDfuCompleted();
                }
            }

            @Override
            public void onUpgradeFailed(FirmwareUpgradeManager.State state, McuMgrException error) {
                // Every upgrade failure is reported as -1 with the library's exception message.
                otaUpdateCallback.onError(-1, error.getMessage());
            }

            @Override
            public void onUploadProgressChanged(int bytesSent, int imageSize, long timestamp) {
                // Percent from bytes, e.g. 51200 of 204800 bytes gives 25; float math keeps
                // bytesSent * 100 from overflowing int on large images, and the last four
                // arguments are -1.
                otaUpdateCallback.onProgressChanged((int)((float)bytesSent * 100.0F / (float)imageSize), -1, -1, -1, -1);
            }

            @Override
            public void onUpgradeCanceled(FirmwareUpgradeManager.State state) {
                otaUpdateCallback.onError(-15, "更新取消");
            }
        };
        McuMgrBleTransport transporter = new McuMgrBleTransport(context, device);
        // A new transport and manager are built for each call over the device passed in.
        FirmwareUpgradeManager mDfuManager = new FirmwareUpgradeManager(transporter, callback);
        mDfuManager.getTransporter();
        // Estimated swap time of 100000 ms, window upload capacity 4 and memory alignment 4 are
        // fixed settings for this upgrade.
        mDfuManager.setEstimatedSwapTime(100000);
        mDfuManager.setWindowUploadCapacity(4);
        mDfuManager.setMemoryAlignment(4);
        mDfuManager.setMode(FirmwareUpgradeManager.Mode.CONFIRM_ONLY);
        byte[] bytes = CommonUtils.readFileBytes(filename);
        // A null result from readFileBytes is reported as -1 without starting the upgrade.
        if(bytes != null) {
            try {
                mDfuManager.start(bytes);
            } catch (McuMgrException e) {
               e.getMessage();
                e.printStackTrace();
                otaUpdateCallback.onError(-1, e.getMessage());
            }
        } else {
            otaUpdateCallback.onError(-1, "固件文件读取失败");
        }

    }

    /**
     * 开始固件更新
     * @param keepBond keepBond
     * @param disableResume disableResume
     * @param numberOfPackets numberOfPackets
     */
    private void startDFU(boolean keepBond, boolean disableResume, int numberOfPackets){

        // Targets mac, the derived DFU-mode address; the second argument switches packet receipt
        // notifications and the third sets how many packets pass between them.
        final DfuServiceInitiator dfuInitiator = new DfuServiceInitiator(mac)
                .setDeviceName(devicename)
                .setKeepBond(keepBond)
                .setPacketsReceiptNotificationsEnabled(disableResume)
                .setPacketsReceiptNotificationsValue(numberOfPackets);

        // On API 26 and later the DFU service is started without foreground mode and without its
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dfuInitiator.setForeground(false);
            dfuInitiator.setDisableNotification(true);
        }

        // Compared with a fixed address literal: a match scans under macold and leaves the pen
        // connected; otherwise it scans for mac and then disconnects the pen through BiBiCommand.
        // The filter accepts a device matching either address the scanner supplies, with a 5000 ms
        // timeout.
        if(macold.equals("00:11:22:33:44:55"))
            BootloaderScannerFactory.getScanner(macold).searchUsing((d, rssi, record, address, next) -> d.getAddress().equals(address) || d.getAddress().equals(next), 5000);

        else {
            BootloaderScannerFactory.getScanner(this.mac).searchUsing((d, rssi, record, address, next) -> d.getAddress().equals(address) || d.getAddress().equals(next), 5000);
            BiBiCommand.disconnect(mContext);
        }
        dfuInitiator.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);

        // An empty filename selects the bundled resource raw_fileid; otherwise the zip at
        // savepath/filename is used.
        if(filename.equals(""))
            dfuInitiator.setZip(raw_fileid);
        else
            dfuInitiator.setZip(savepath+"/"+filename);

        dfuInitiator.start(mContext,dfuservice);

        // Schedules one retry check 5 seconds after this first start.
        initTimer(dfuInitiator);

    }

    private void startTelinkDFU() {
        String filename = savepath + "/" + this.filename;
        otaconfig.TelinkDfuConfig config = new otaconfig.TelinkDfuConfig();
        config.mode = otaconfig.DfuMode.Legacy;
        config.firmwarePath = filename;
        config.serviceUuid = ota.OtaUuids.otaServiceUuid;
        config.characteristicUuid = ota.OtaUuids.otaCharUuid;
        config.pduLength = 16;
        config.readInterval = 16;
        config.timeout = 900000;
        config.checkCrc = true;
        config.retryCount = 1;
        if (config.serviceUuid != null) {
            config.serviceUuid.toString();
        }
        if (config.characteristicUuid != null) {
            config.characteristicUuid.toString();
        }
    }

    /**
     * Works from the pen that is already connected: status 2 means it already has a DFU name, so
     * its current address is kept; status 1 sends the upgrade command and moves to the derived
     * address.
     */
    private void startinitDfu() {
        int status = checkConnect();
        if (status == 0) {
            otaUpdateCallback.onError(-2, "设备未连接");
            return;
        }
        Logger.log(TAG, "startinitDfu  status  " + status);
        String connectedDevice = BiBiCommand.getConnectedDevice();
        mac = connectedDevice;
        macold = connectedDevice;
        // Only a six-part colon-separated address is accepted; anything else reports -3.
        String[] parts = connectedDevice.split(":");
        if (parts.length == 6) {
            if (status == 1) {
                BiBiCommand.upgradePenFirmwareWithProgress(mContext);
                // DFU模式下的地址为原地址最后一个字节+1
                String last = Integer.toHexString(HextoByteArray(mac.replaceAll(":", ""))[5] + 1 & 0xff);
                // The + binds before & 0xff, so the last byte plus one wraps inside 0..255: FF
                // gives 0 and then "00" after padding, 0A gives "b", padded to "0b" and
                // upper-cased to 0B below. No carry reaches the fifth byte.
                String lastByte = last.length() == 1 ? "0".concat(last) : last;
                mac = parts[0] + ":" + parts[1] + ":" + parts[2] + ":" + parts[3] + ":" + parts[4] + ":" + lastByte.toUpperCase();
            }
            startOta();
        } else {
            otaUpdateCallback.onError(-3, "参数错误");
        }
    }

    /**
     * Entry for the download and file flows: always derives the DFU-mode address from the given
     * mac without consulting checkConnect, and sends the upgrade command even when the caller
     * already did.
     */
    final void startinitDfu(String mac) {
        this.mac = mac;
        macold = mac;
        String[] parts = mac.split(":");
        if (parts.length == 6) {
            BiBiCommand.upgradePenFirmwareWithProgress(mContext);
            // DFU模式下的地址为原地址最后一个字节+1
            String last = Integer.toHexString(HextoByteArray(this.mac.replaceAll(":", ""))[5] + 1 & 0xff);
            // Same derivation as the no-argument version, so an address ending in :0A ends in :0B
            // and one ending in :FF ends in :00.
            String lastByte = last.length() == 1 ? "0".concat(last) : last;
            this.mac = parts[0] + ":" + parts[1] + ":" + parts[2] + ":" + parts[3] + ":" + parts[4] + ":" + lastByte.toUpperCase();
            startOta();
        } else {
            otaUpdateCallback.onError(-3, "参数错误");
        }
    }


    /**
     * After 5000 ms, scans for mac on the timer thread; if the DFU-mode device is seen and no
     * connecting event has set dfuRunning yet, the pen is disconnected and the same initiator is
     * started again. The timer is cancelled after this one run either way.
     */
    public void initTimer(final DfuServiceInitiator dfuInitiator) {
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                String scanfor = BootloaderScannerFactory.getScanner(mac).searchUsing((d, rssi, record, address, next) -> d.getAddress().equals(address) || d.getAddress().equals(next), 5000);

                if (scanfor != null && !dfuRunning) {      //扫描到DFU设备后断开当前连接并重新启动dfu
                    BiBiCommand.disconnect(mContext);    //断开连接

                    dfuInitiator.start(mContext, dfuservice);
                }
                timer.cancel();
            }
        };

        timer.schedule(task,5000);
    }

    /**
     * 查询设备的最新固件版本
     * @param context  context
     * @param pen  pen
     * @param callback 版本查询回调
     */
    public void checkFirmwareVersion(final Context context, final Pen pen, CheckVersionCallback callback){

        // checkConnect decides which preconditions apply: a connected normal pen must be the
        // requested one by case-insensitive address, no connection needs a Bluetooth adapter, and
        // a pen in DFU mode skips both checks.
        int status = checkConnect();

        if(status == 1) {
            Pen connef_pen = BiBiCommand.getConnectedPen();
            // -11 for a connected pen without a readable address and -12 for a different pen share
            // the same message.
            if (connef_pen == null || connef_pen.getAddress() == null) {
                callback.onError(-11, "请断开当前连接后在升级");
                return;
            } else if (!connef_pen.getAddress().toUpperCase().equals(pen.getAddress().toUpperCase())) {
                callback.onError(-12, "请断开当前连接后在升级");
                return;
            }
        } else if(status == 0) {

            BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            if (adapter == null) {
                callback.onError(-5,"Unable to obtain a BluetoothAdapter");
                return;
            }
        }

        pen.getName();

        if(pen.getName()==null) {    //未找到设备
            callback.onError(-6, "未找到指定的设备");
            return;
        }

        // The current firmware version is read from a static field of BluetoothLEService, not from
        // pen.
        String firmware = BluetoothLEService.curFirmwareVersion;
        String mac = pen.getAddress();
        String PenName = pen.getName();

        JsonObject params = new JsonObject();
        params.addProperty("curFirmwareVersion", firmware);
        params.addProperty("mac", mac);
        params.addProperty("penName", PenName);
        try {
            FirmwareApi.getFirmwareCheck(params, new FirmwareCallback() {

                @Override
                public void onSuccess(JsonObject response) {
                    response.toString();
                    String code = CommonUtils.readString(response.get("code"));
                    // Only code "200" counts as success; the firmware data sits inside the
                    // response field as a JSON string that is parsed again below.
                    if(code.equals("200")) {
                        String res = CommonUtils.readString(response.get("response"));
                        StringReader reader = new StringReader(res);
                        JsonElement jsonElement;

                        try {
                            // Trailing text after the first value, e.g. {}x, ends as
                            // JsonSyntaxException; these Gson exceptions are unchecked and
                            // propagate out of onSuccess.
                            JsonReader jsonReader = new JsonReader(reader);
                            jsonElement = JsonParser.parseReader(jsonReader);
                            if (!(jsonElement instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                                throw new JsonSyntaxException("Did not consume the entire document.");
                            }
                        } catch (MalformedJsonException e) {
                            throw new JsonSyntaxException(e);
                        } catch (IOException e) {
                            throw new JsonIOException(e);
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        // A JsonNull or any non-object document makes getAsJsonObject throw
                        // IllegalStateException.
                        JsonObject data = jsonElement.getAsJsonObject();
                        String newstFirmware = CommonUtils.readString(data.get("newstFirmware"));    //最新固件
                        String fileurl = CommonUtils.readString(data.get("fileurl"));      //下载路径
                        // Always passes 1 on success, so the no-firmware branch of a callback is
                        // not reached from this method.
                        callback.callback(1, newstFirmware, fileurl);
                    } else {
                        callback.onError(0,"数据异常");
                    }

                }

                @Override
                public void onFailure(JsonObject response) {
                    response.toString();

                    // Network failures report code 0, the same code as a non-200 response.
                    callback.onError(0,"网络异常");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }

    }

    /**
     * 通过下载链接下载固件并更新
     * @param context  context
     * @param pen  pen
     * @param url 固件下载链接
     * @param savepath 存档路径
     */
    public void otaWithPenByUrl(final Context context, final Pen pen, String url, String savepath){
        // Same busy check as the query-based overload, on the caller's thread and outside the
        // monitor.
        if(isUpdateing) {
            otaUpdateCallback.onError(-14,"设备正在更新中，请不要重复更新");
            return;
        }

        isUpdateing=true;

        if(pen==null){
            isUpdateing = false;
            otaUpdateCallback.onError(-13,"蓝牙设备不能为空");
            return;
        }

        String mac = pen.getAddress();

        this.savepath = savepath;

        // Both a non-empty URL and a non-empty save path are required; an empty save path reports
        // -7 or -8 depending on StringUtils.isFileExists.
        if(url.equals("")) {
            isUpdateing = false;
            otaUpdateCallback.onError(-7,"固件下载连接为空");
        } else {
            if(savepath.equals("")) {

                boolean tempisexits = StringUtils.isFileExists(savepath);
                isUpdateing = false;
                if(tempisexits) {
                    otaUpdateCallback.onError(-7, "固件下载连接为空");
                } else {
                    otaUpdateCallback.onError(-8, "缓存目录不存在");
                }

            } else {
                // Same naming rule as FirmwareCheckCallback: OtaFile plus the URL's text from its
                // last dot.
                String filename = "OtaFile" + url.substring(url.lastIndexOf("."));
                DfuServiceListenerHelper.registerProgressListener(context, dfuProgressListener);
                DownLoadUtils.get().download(url, savepath, filename, true, new DownLoadUtils.DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        // Set before startinitDfu so the DFU reads savepath/filename; the value is
                        // the local derived above.
                        OtaUpdateManager.this.filename = filename;
                        if (!pen.isIndfu()) {
                            BiBiCommand.upgradePenFirmwareWithProgress(context);
                        }
                        runOrQueueCallback(new Runnable() {
                            @Override
                            public void run() {
                                otaUpdateCallback.downloadSucesscallback();
                            }
                        });
                        startinitDfu(mac);
                        // Cleared only after the DFU has been handed off, so a new request
                        // arriving in between is refused with -14.
                        isUpdateing = false;
                    }

                    @Override
                    public void onProgress(final int progress) {
                        runOrQueueCallback(new Runnable() {
                            @Override
                            public void run() {
                                otaUpdateCallback.downloadProgresscallback(progress);
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        // Failure clears the busy flag before queuing error -1, so the next
                        // request is accepted at once.
                        isUpdateing = false;

                        runOrQueueCallback(new Runnable() {
                            @Override
                            public void run() {
                                otaUpdateCallback.onError(-1, "固件下载出错");
                            }
                        });
                    }
                });
            }

        }
    }
}

/*
 * Sets up process-wide state when the app starts. It publishes the application object in static
 * fields and configures logging, toasts, file storage, preferences and the pen and Bluetooth
 * managers. The BLE pen SDK is enabled only after a bundled license XML passes its checks.
 * onCreate runs these steps in a fixed order, and the license check runs only while BlePenManager
 * has no context yet. Other code reaches the object through getInstance, Companion or
 * InstanceHolder, and each of them throws if onCreate has not yet stored it.
 */
package com.welrora.xzwy;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.Utils;


import app.pen.control.BleConnectCallback;
import app.pen.control.PenDevice;

import com.fennevex.evaluation.EvaluationManager;
import com.welrora.xzwy.oss.OssFileManager;

import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import kotlin.jvm.internal.Intrinsics;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import ui.toast.ActivityStack;
import ui.toast.ToastManager;
import ui.toast.ToastStrategy;
import ui.toast.api.ToastStyle;
import ui.toast.style.DefaultToastStyle;
import ui.toast.style.ToastStyleWrapper;

import app.utils.Logger;
import app.utils.ScreenUtils;

import app.ble2.PenManager;
import app.ble2.BleManager;
import app.ble.BlePenManager;
import app.ble.BlePenStreamManager;
import app.license.SignatureUtils;
import ble.connection.ConnectionManager;
import ble.pen.ScanConfig;
import app.util.LogHelper;
import app.pelverio.AppPreferences;


public final class AppApplication extends Application {
    /**
     * Null until onCreate sets it as its first step; InstanceHolder throws rather than hand out
     * null.
     */
    public static AppApplication instance;
    /** Another name callers use for {@link #instance}; set with it. */
    public static AppApplication INSTANCE;
    public com.danikula.videocache.HttpProxyCacheServer appComponent;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Both static fields are filled before any other setup, so getInstance already works for
        // anything reached later in this method.
        instance = this;
        INSTANCE = this;
        Utils.c = this;
        ScreenUtils.INSTANCE.setDESIGN_WIDTH(375.0F);
        Logger.tag = "demoapp";
        // Becomes 1 only when the pen SDK was already set up, or when the license check and the
        // BLE feature test below both pass; it gates the callback setup at the end.
        int penReady = 0;
        Logger.debuggable = false;
        // Read before ToastManager is changed, so a style set earlier is kept; the
        // DefaultToastStyle fallback below applies only when this was null.
        ToastStyle previousStyle = ToastManager.style;
        ToastManager.application = this;
        ToastStrategy strategy = new ToastStrategy();
        ToastManager.strategy = strategy;
        Application application = ToastManager.application;
        strategy.application = application;
        // Double-checked locking: the second null test inside the lock stops two threads from each
        // creating an ActivityStack.
        if (ActivityStack.instance == null) {
            synchronized (ActivityStack.class) {
                if (ActivityStack.instance == null) {
                    ActivityStack.instance = new ActivityStack();
                }
            }
        }
        ActivityStack activityStack = ActivityStack.instance;
        // ToastManager.application was just set to this, so the stack is registered and receives
        // the lifecycle events of the app's activities.
        if (application != null) {
            application.registerActivityLifecycleCallbacks(activityStack);
        }
        ToastStyle style = previousStyle == null ? new DefaultToastStyle() : previousStyle;
        ToastManager.style = new ToastStyleWrapper(style);
        OssFileManager.Companion.getInstance().init(this);
        PenManager penManager = PenManager.INSTANCE;
        // Held weakly, so PenManager does not by itself keep the application object reachable.
        penManager.application = new WeakReference<>(this);
        // Mode 0 is Context.MODE_PRIVATE, and the file is named after the package.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(getPackageName(), 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte…me, Context.MODE_PRIVATE)");
        AppPreferences.preferences = sharedPreferences;
        PenDevice penDevice = PenDevice.INSTANCE;
        penDevice.mContext = this;
        BlePenStreamManager.getInstance();
        Context context = penDevice.mContext;
        String secret = null;
        // Kotlin-style lateinit guard that throws if mContext is null; here it was set to this
        // just above.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        byte[] licenseData = LogHelper.licenseData;
        BlePenManager blePenManager = BlePenManager.Holder.INSTANCE;
        // A non-null context means the pen manager was set up before, so validation is skipped and
        // penReady is set directly.
        if (blePenManager.context == null) {
            blePenManager.context = context.getApplicationContext();
            int signatureMode = SignatureUtils.mode;
            int valid;
            // Validate the bundled license XML before enabling the pen SDK
            try {
                // The digest is computed from the whole license text and must match the value
                // attribute of the first signature element.
                String digest = SignatureUtils.digest(new String(licenseData));
                String licenseXml = new String(licenseData);
                StringReader reader = new StringReader(licenseXml);
                InputSource source = new InputSource(reader);
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Entity references are left unexpanded while the license text is parsed.
                factory.setExpandEntityReferences(false);
                Document document;
                try {
                    // On a parse failure document stays null, the call on it below throws, and the
                    // outer catch turns that into valid = 0.
                    document = factory.newDocumentBuilder().parse(source);
                } catch (Exception e) {
                    e.printStackTrace();
                    document = null;
                }
                Element documentElement = document.getDocumentElement();
                if (!SignatureUtils.verify(digest,
                        ((Element) documentElement.getElementsByTagName("signature").item(0)).getAttribute("value"))) {
                    Log.d("ContentValues", "---checkValidate signature error: ");
                    valid = 0;
                } else {
                    // Once the signature matches, the license must name this app: the text of the
                    // first bundleId element must equal the package name, otherwise valid stays 0.
                    NodeList bundleIdNodes = documentElement.getElementsByTagName("bundleId");
                    if (bundleIdNodes != null) {
                        Node bundleIdNode = (Element) bundleIdNodes.item(0);
                        if (bundleIdNode != null && bundleIdNode.getFirstChild() != null) {
                            String bundleId = bundleIdNode.getFirstChild().getNodeValue();
                            Log.d("ContentValues", "--checkValidate bundleId" + bundleId + ",package:");
                            if (context.getPackageName().equals(bundleId)) {
                                NodeList authIdNodes = documentElement.getElementsByTagName("authId");
                                Node authIdNode;
                                String authId;
                                // authId becomes null when the element or its text is missing;
                                // TextUtils.isEmpty treats that the same as an empty string.
                                if (authIdNodes != null && (authIdNode = (Element) authIdNodes.item(0)) != null
                                        && authIdNode.getFirstChild() != null) {
                                    authId = authIdNode.getFirstChild().getNodeValue();
                                } else {
                                    authId = null;
                                }
                                NodeList secretNodes = documentElement.getElementsByTagName("secret");
                                if (secretNodes != null) {
                                    Node secretNode = (Element) secretNodes.item(0);
                                    if (secretNode != null && secretNode.getFirstChild() != null) {
                                        secret = secretNode.getFirstChild().getNodeValue();
                                    }
                                }
                                // expiredDate is read only when both authId and secret are
                                // non-empty.
                                if (!TextUtils.isEmpty(authId) && !TextUtils.isEmpty(secret)) {
                                    String expiredDate = ((Element) documentElement.getElementsByTagName("expiredDate")
                                            .item(0)).getFirstChild().getNodeValue();
                                    Calendar expiry = Calendar.getInstance();
                                    // expiredDate must be in yyyyMMdd form; an unparsable value
                                    // throws ParseException, which the outer handler catches.
                                    expiry.setTime(new SimpleDateFormat("yyyyMMdd", Locale.CHINESE).parse(expiredDate));
                                    // Field 5 is Calendar.DATE, so one day is added: the parsed
                                    // midnight of expiredDate moves to midnight of the next day,
                                    // and the whole expiry day still counts.
                                    expiry.add(5, 1);
                                    if (!expiry.after(Calendar.getInstance())) {
                                        Log.d("ContentValues", "checkValidate out of date");
                                    }
                                    valid = 1;
                                } else {
                                    Log.d("ContentValues", "checkValidate autId is null");
                                    valid = 0;
                                }
                            } else {
                                valid = 0;
                            }
                        } else {
                            Log.d("ContentValues", "--checkValidate bundleId is null");
                            valid = 0;
                        }
                    } else {
                        Log.d("ContentValues", "--checkValidate bundleId is null");
                        valid = 0;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                valid = 0;
            }
            // The adapter, scan config and connection manager are created only when the license
            // passed.
            if (valid != 0) {
                blePenManager.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                blePenManager.scanConfig = new ScanConfig();
                blePenManager.dataHandler = new ConnectionManager();
                Context appContext = blePenManager.context;
                // A null context counts as lacking the feature; bluetoothManager is fetched and
                // penReady set only on devices that report BLE support.
                if (appContext == null ? false : appContext.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
                    blePenManager.bluetoothManager = (BluetoothManager) context.getSystemService("bluetooth");
                    Log.d("BlePenManager_tag", "SDK_VERSION:1.3.9 \u521d\u59cb\u5316\u6210\u529f\uff01");
                    penReady = 1;
                }
            }
        } else {
            penReady = 1;
        }
        // Runs when the SDK was ready before or has just been set up: it turns on SDK logging and
        // attaches a BleConnectCallback to the pen device.
        if (penReady != 0) {
            BlePenStreamManager.getInstance();
            LogHelper.sdkLogEnabled = true;
            penDevice.mBleGattCallback = new BleConnectCallback(penDevice);
        }
        // BleManager and EvaluationManager are initialized whatever the license outcome.
        BleManager bleManager = BleManager.INSTANCE;
        bleManager.setApplication(this);
        EvaluationManager.Companion.getInstance().init(this);
    }

    /**
     * Reads instance and throws UninitializedPropertyAccessException if onCreate has not stored
     * it, so callers never receive null.
     */
    public static final class InstanceHolder {
        public static AppApplication getInstance() {
            AppApplication appApplication = AppApplication.instance;
            if (appApplication == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            return appApplication;
        }
    }

    /** The static form Kotlin callers use: AppApplication.getInstance(). */
    public static AppApplication getInstance() {
        return InstanceHolder.getInstance();
    }

    /** The Kotlin-style accessors callers use: the application object, also as a Context. */
    public static final Companion Companion = new Companion();

    /**
     * Both methods return the same application object; getContext only types it as a Context.
     */
    public static final class Companion {
        public AppApplication getInstance() {
            return InstanceHolder.getInstance();
        }

        public Context getContext() {
            return InstanceHolder.getInstance();
        }
    }
}

/*
 * Process-wide singleton that owns the active pen controller, the pens found while scanning, and
 * queues of live and offline dots. Controller events arrive through dataListener. Dot, battery and
 * offline callbacks become small tasks launched on a main scope. Connection-state changes instead
 * update penSession, the pen list, saved preferences and the refresh job directly on the calling
 * thread. connectPen picks a controller by pen type and wires dataListener into it. reconnect
 * registers penConnectListener with BleManager. drainDots hands out offline dots before live ones.
 */
package app.ble2;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.SharedPreferences;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.tstudy.blepenlib.data.BleDevice;
import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.model.PenInfo;

import app.pen.control.AfPenController;
import app.pen.control.BasePenController;
import app.pen.control.PenBiBiBetter;
import app.pen.control.PenDevice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import pen.listener.PenConnectionListener;
import pen.listener.PenListener;

import app.pelverio.AppPreferences;

import pen.ConnectionState;
import pen.PenModel;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.collections.CollectionsKt;
public final class PenManager {

    public static final PenManager INSTANCE = new PenManager();

    /**
     * UnknownTypeToastTask reads this, so it must be set before a negative-force dot arrives. A
     * cleared referent simply suppresses the toast.
     */
    public WeakReference<Application> application;

    /**
     * Two-thread pool that runs the periodic PenInfoRefreshTask held in reconnectTask.
     */
    public final ScheduledExecutorService scheduler;
    /**
     * Live dots added by addDot. The queue is unbounded, so offer does not reject; drainDots
     * empties it second.
     */
    public final LinkedBlockingQueue<DotUnit> dotQueue;
    public final LinkedBlockingQueue<DotUnit> pendingDots;
    /**
     * Collects dots whose unknownDot() is true; neither drainDots nor clearDotQueues touches this
     * list.
     */
    public final ArrayList unknownDots;
    /**
     * drainDots empties this queue first; clearDotQueues clears it along with dotQueue.
     */
    public final LinkedBlockingQueue<DotUnit> offlineQueue;
    /**
     * Pens seen during scanning, kept unique by MAC in onPenFound. Iterators over this
     * copy-on-write list see a snapshot while callbacks change it.
     */
    public final CopyOnWriteArrayList<PenInfo> penList;
    /**
     * Handle of the fixed-rate refresh job. It is cancelled before being replaced, and when the
     * connection is lost while Bluetooth is enabled.
     */
    public ScheduledFuture<?> reconnectTask;

    /**
     * Active controller; null before connectPen and after a lost or ended connection. Its penInfo
     * is the source of the MAC, type and battery level used throughout this class.
     */
    public BasePenController penSession;

    public DotListener penCallback;
    public PenListListener penListListener;

    public pen.listener.DotListener offlineListener;

    /**
     * onPenFound removes any listed pen with this MAC through MacAddressMatcher.
     */
    public String connectedMac;

    /**
     * When true, reconnect stops after clearing the pen list and does not register for scanning.
     */
    public boolean paused;

    public final PenListener dataListener;
    public final BleManager.ScanCallback2 penConnectListener;

    public PenConnectionListener connectionListener;

    /**
     * Builds the queues and both listeners. connectPen hands dataListener to each controller, and
     * reconnect hands penConnectListener to BleManager.
     */
    public PenManager() {
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(2);
        Intrinsics.checkNotNullExpressionValue(
                newScheduledThreadPool,
                "newScheduledThreadPool(2)"
        );
        this.scheduler = newScheduledThreadPool;
        this.dotQueue = new LinkedBlockingQueue();
        this.pendingDots = new LinkedBlockingQueue();
        this.unknownDots = new ArrayList();
        this.offlineQueue = new LinkedBlockingQueue();
        this.penList = new CopyOnWriteArrayList();
        this.connectedMac = "";

        dataListener = new PenListener() {
            @Override
            public void onOfflineDataReceiveProgress(int i) {
                Intrinsics.checkNotNullParameter(
                        "onOfflineDataReceiveProgress -> " + i, "msg"
                );
                // Each callback launches on a new MainScope, so the task body runs later on the
                // Android main thread rather than inside the callback.
                BuildersKt.launch(
                        CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new OfflineProgressTask(PenManager.this, i, null)
                );
            }

            @Override
            public void onOfflineDataCount(int i) {
                Intrinsics.checkNotNullParameter(
                        "onOfflineDataCount -> " + i, "msg"
                );
                BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OfflineCountTask(PenManager.this, i, null)
                );
            }

            @Override
            public void onOfflineDataReceive(DotUnit dotUnit) {
                Intrinsics.checkNotNullParameter(
                        "onOfflineDataReceive -> " + dotUnit, "msg"
                );
                BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OfflineDotTask(PenManager.this, dotUnit, null)
                );
            }

            @Override
            public void onReceiveDot(DotUnit dotUnit) {
                // A negative force marks the dot as unusable. A toast is shown, and the dot is
                // never passed to penCallback.
                if (dotUnit.getForce() < 0.0f) {
                    BuildersKt.launch(
                            CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UnknownTypeToastTask(PenManager.this, null)
                    );
                    return;
                }

                BuildersKt.launch(
                        CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DotDeliveryTask(PenManager.this, dotUnit, null)
                );
            }

            @Override
            public void onStrokeReceived(ConnectionState connectionState) {
                Intrinsics.checkNotNullParameter(connectionState, "state");
                Intrinsics.checkNotNullParameter(connectionState.toString(), "msg");
                PenInfo penInfo;

                PenManager penManager = PenManager.this;
                BasePenController penSession = penManager.penSession;
                // MAC of the session as it stood before this event. Each branch below uses this
                // snapshot, even after penSession has been cleared.
                String macAddress = (penSession == null || (penInfo = penSession.penInfo) == null)
                    ? null
                    : penInfo.getMacAddress();

                // Any ordinal not listed below falls through with no effect.
                switch (connectionState.ordinal()) {
                    // Ordinal 3 forgets the session and the found pens. Then, only if a default
                    // adapter exists and is enabled, it cancels the refresh job and calls
                    // reconnect. penSession is already null, so getConnectionState reports
                    // DISCONNECTED and reconnect goes on to read the saved address.
                    // onPenConnecting is sent whether Bluetooth was on or not.
                    case 3: {
                        penManager.penSession = null;
                        penManager.penList.clear();
                        Intrinsics.checkNotNullParameter(
                                macAddress + " disconnected.", "msg"
                        );

                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                        if (adapter != null && adapter.isEnabled()) {
                            Future<?> future = penManager.reconnectTask;
                            if (future != null) {
                                future.cancel(true);
                            }
                            penManager.reconnect();
                        }

                        PenConnectionListener listener = penManager.connectionListener;
                        if (listener != null) {
                            listener.onPenConnecting();
                        }
                        break;
                    }
                    // Ordinal 1 acts only when the session had a MAC. It stops scanning, clears
                    // the list, saves that MAC and the pen type code, reports the pen info and
                    // starts the refresh job. checkNotNull on the type code throws when the pen
                    // type is null, and by then the address has already been saved.
                    case 1: {
                        if (macAddress != null) {
                            penManager.disconnectAll();
                            penManager.connectedMac = "";
                            // AppPreferences.preferences must be set before this point; otherwise the code
                            // reaches "throw null", which raises a NullPointerException.
                            SharedPreferences prefs = AppPreferences.preferences;
                            if (prefs == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sp");
                                throw null;
                            }
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("key_last_connected_pen_address", macAddress);
                            editor.apply();
                            BasePenController currentSession = penManager.penSession;
                            PenModel penType;
                            Integer code = (currentSession == null || (penInfo = currentSession.penInfo) == null
                                    || (penType = penInfo.getPenType()) == null)
                                    ? null
                                    : penType.code;
                            Intrinsics.checkNotNull(code);
                            int intValue = code;
                            SharedPreferences prefs2 = AppPreferences.preferences;
                            if (prefs2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sp");
                                throw null;
                            }

                            SharedPreferences.Editor editor2 = prefs2.edit();
                            editor2.putInt("key_last_connected_pen_type", intValue);
                            editor2.apply();
                            PenConnectionListener listener = penManager.connectionListener;
                            if (listener != null) {
                                BasePenController session = penManager.penSession;
                                PenInfo finalPenInfo = session != null ? session.penInfo : null;
                                Intrinsics.checkNotNull(finalPenInfo);
                                listener.onPenInfoUpdated(finalPenInfo);
                            }
                            // First run after 500 ms, then every 180,000 ms (3 minutes). Any earlier
                            // task is cancelled before the field is overwritten here; the
                            // lost-connection branch also cancels it.
                            ScheduledFuture<?> previousTask = penManager.reconnectTask;
                            if (previousTask != null) {
                                previousTask.cancel(true);
                            }
                            penManager.reconnectTask = penManager.scheduler
                                    .scheduleAtFixedRate(
                                            new PenInfoRefreshTask(penManager), 500L, 180000L,
                                            TimeUnit.MILLISECONDS
                                    );
                        }
                        break;
                    }
                    // Ordinal 0 reports an error carrying the MAC. It stays silent when there was
                    // no session or pen info.
                    case 0: {
                        if (macAddress != null) {
                            PenConnectionListener listener = penManager.connectionListener;
                            if (listener != null) {
                                listener.onPenError(macAddress);
                            }
                        }
                        break;
                    }
                    // Ordinal 2 drops the session and notifies the disconnection. It leaves
                    // penList and any scheduled refresh job in place.
                    case 2: {
                        penManager.penSession = null;
                        PenConnectionListener listener = penManager.connectionListener;
                        if (listener != null) {
                            listener.onPenDisconnected();
                        }
                        break;
                    }
                }

            }

            @Override
            public void onBatteryLevelChanged(int i) {
                Intrinsics.checkNotNullParameter(
                        "batteryLevel -> " + i, "msg"
                );
                PenManager penManager = PenManager.this;
                BasePenController currentSession = penManager.penSession;
                // The level is stored on the session's pen info synchronously, before the listener
                // is notified on the main thread.
                if (currentSession != null) {
                    PenInfo penInfo = currentSession.penInfo;
                    if (penInfo != null) {
                        penInfo.setBatteryLevel(i);
                    }
                }

                BuildersKt.launch(
                        CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BatteryLevelTask(penManager, i, null)
                );
            }
        };

        this.penConnectListener = new BleManager.ScanCallback2() {

            // Finds an existing entry by a linear search on MAC. A pen already listed keeps its
            // existing PenInfo, and the newly found one is discarded.
            @Override
            public void onPenFound(PenInfo penInfo) {
                Object element;
                PenManager penManager = PenManager.this;
                Iterator<PenInfo> iterator = penManager.penList.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        element = null;
                        break;
                    }

                    PenInfo next = iterator.next();
                    if (Intrinsics.areEqual(penInfo.getMacAddress(), next.getMacAddress())) {
                        element = next;
                        break;
                    }
                }
                CopyOnWriteArrayList<PenInfo> list = penManager.penList;
                if (element == null) {
                    list.add(penInfo);

                    Intrinsics.checkNotNullParameter(penInfo.getMacAddress(), "msg");
                }

                // Runs on every call and removes any listed pen whose MAC equals connectedMac, so
                // the list handed to the listener has no such entry at this point.
                CollectionsKt.removeAll(list, new MacAddressMatcher(penManager));
                PenListListener penListListener = penManager.penListListener;
                if (penListListener != null) {
                    // The live list itself is passed, not a copy.
                    penListListener.onPenListChanged(list);
                }
            }

            @Override
            public void onScanError() {

            }
        };
    }

    /**
     * Routes a dot by unknownDot(). Unknown dots go to unknownDots, which drainDots never reads;
     * others are queued. Example: a known dot is offered to dotQueue and comes out after every
     * offline dot in the next drain.
     */
    public final void addDot(DotUnit dot) {
        Intrinsics.checkNotNullParameter(dot, "dot");
        if (dot.unknownDot()) {
            this.unknownDots.add(dot);
            return;
        }
        this.dotQueue.offer(dot);
    }

    /** Queues a dot for the next drainDots (the competition screen holds dots while it changes character). */
    public final void addPendingDot(DotUnit dot) {
        // Takes the same path as addDot, so an unknown dot lands in unknownDots instead of the
        // queue.
        addDot(dot);
    }

    /**
     * Only stops the BleManager scan and empties penList; the active controller is not
     * disconnected here.
     */
    public final void disconnectAll() {
        BleManager.INSTANCE.stopScan();
        this.penList.clear();
    }

    /**
     * Empties both queues that drainDots reads; unknownDots is left as it is.
     */
    public final void clearDotQueues() {
        this.dotQueue.clear();
        this.offlineQueue.clear();
    }

    /**
     * Creates the pen info, selects a controller singleton by type and starts connecting.
     * penSession is assigned before the null check, so a null controller instance leaves
     * penSession null. The scan is stopped and penList cleared before connect() is called.
     */
    public final void connectPen(String name, String nickName, String mac, PenModel penType,
                                 BleDevice bleDevice) {
        Intrinsics.checkNotNullParameter(nickName, "nickName");
        Intrinsics.checkNotNullParameter(mac, "mac");
        Intrinsics.checkNotNullParameter(penType, "penType");
        Intrinsics.checkNotNullParameter(bleDevice, "bleDevice");

        PenInfo penInfo = new PenInfo(name, mac, penType);
        penInfo.setBleDevice(bleDevice);
        penInfo.setNickName(nickName);
        // Ordinal 2 selects PenBiBiBetter, 3 selects AfPenController.instance and 4 selects
        // PenDevice. Any other ordinal returns with penSession unchanged.
        int i = penType.ordinal();
        BasePenController session;
        if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    return;
                }
                session = PenDevice.INSTANCE;
            } else {
                session = AfPenController.instance;
            }
        } else {
            session = PenBiBiBetter.INSTANCE;
        }
        penSession = session;
        if (session == null) {
            return;
        }
        session.penInfo = penInfo;
        // Assigning dataListener here is what routes this controller's dot, battery and state
        // events back into this manager.
        session.listener = this.dataListener;

        disconnectAll();

        session.connect();
    }

    /**
     * Feeds the callback every queued offline dot, then null, then every queued live dot, then
     * null again, so the callback must accept null as a separator. Example: offline [a] and live
     * [b, c] give a, null, b, c, null. Two empty queues give null, null. Dots added during the
     * drain are delivered if they arrive before their queue reads empty.
     */
    public final void drainDots(kotlin.jvm.functions.Function1<? super DotUnit, kotlin.Unit> callback) {

        while (true) {
            DotUnit remove = this.offlineQueue.poll();
            if (remove == null) {
                callback.invoke((DotUnit) null);

                while (true) {
                    DotUnit dotUnit2 = this.dotQueue.poll();
                    if (dotUnit2 == null) {
                        callback.invoke((DotUnit) null);
                        return;
                    }

                    callback.invoke(dotUnit2);
                }
            }

            callback.invoke(remove);
        }
    }

    /**
     * Returns DISCONNECTED when there is no session, no pen info, or the session's connectState
     * field equals DISCONNECTED. In every other case it returns getConnectState(), so the field
     * and the getter are read separately.
     */
    public final ConnectionState getConnectionState() {
        BasePenController session = this.penSession;
        ConnectionState disconnected = ConnectionState.DISCONNECTED;
        if (session != null && session.penInfo != null) {
            BasePenController current = this.penSession;
            if ((current != null ? current.connectState : null) != disconnected) {
                Intrinsics.checkNotNull(current);
                return current.getConnectState();
            }
        }
        return disconnected;
    }


    public final PenInfo getPenInfo() {
        BasePenController session = this.penSession;
        return session != null ? session.penInfo : null;
    }

    /**
     * Requires pen info as well as the CONNECTED state; with no session it returns false.
     */
    public final boolean isConnected() {
        BasePenController session = this.penSession;
        return (session != null ? session.penInfo : null) != null
                && getConnectionState() == ConnectionState.CONNECTED;
    }

    public final void setPenCallback(DotListener penCallback) {

        Intrinsics.checkNotNullParameter(penCallback, "penCallback");
        this.penCallback = penCallback;
    }
    public interface DotListener {
        void onDot(DotUnit beat);
    }

    public interface PenListListener {
        void onPenListChanged(CopyOnWriteArrayList penList);
    }
    /**
     * Does nothing while the pen is CONNECTED or CONNECTING, or when no pen address was saved.
     * Otherwise it clears penList, even when paused. Unless paused, it then registers
     * penConnectListener with BleManager, whose onPenFound merges found pens into penList.
     * AppPreferences.preferences must already be set, or the call throws.
     */
    public final void reconnect() {
        if (getConnectionState() != ConnectionState.CONNECTED &&
            getConnectionState() != ConnectionState.CONNECTING) {
            SharedPreferences prefs = AppPreferences.preferences;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sp");
                throw null;
            }
            // A missing key yields the empty default, and the length check below then ends the
            // call.
            String address = prefs.getString("key_last_connected_pen_address", "");

            Intrinsics.checkNotNull(address);

            if (address.length() == 0) {

                return;
            }

            this.penList.clear();

            if (this.paused) {return;}

            BleManager.register(BleManager.INSTANCE, this.penConnectListener);
        } else {
            return;
        }
    }
}

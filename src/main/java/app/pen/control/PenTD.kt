/*
 * Drives one Bluetooth LE smart pen and turns its raw samples into DotUnit events for the listener
 * inherited from BasePenController. Live samples go straight to handleDot. Offline samples are
 * first held in receiveList. When the pen reports the batch finished, they are saved to a file
 * keyed by the pen's MAC address, then read back by loadOfflineData and replayed through handleDot
 * as added dots. handleDot carries stroke state (penDown, current page and book, last position)
 * from one call to the next. mContext and mBleGattCallback are lateinit and must be set before the
 * connect, offline and upgrade methods run.
 */
package app.pen.control

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothProfile
import android.text.TextUtils
import android.util.Log
import app.ble.BlePenManager
import app.ble.BlePenStreamManager
import app.ble.ConnectTask
import app.ble.PenCallbackAdapter
import ble.callback.PenEventListener
import app.ble.log.BleLogger
import app.ble.thread.ThreadPoolManager
import app.book.BookRegistry
import app.firmware.UpgradeState
import app.firmware.UpgradeTask
import app.offline.OfflineFileUtils
import app.ota.OtaUpdateCallback2
import app.util.LogHelper
import com.welrora.drameren.model.DotUnit
import com.welrora.drameren.model.DotUnit.DotType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import model.DotSample
import pen.ConnectionState
import pen.PenModel

@SuppressLint("StaticFieldLeak")
object PenDevice : BasePenController(), PenEventListener {
    lateinit var mContext: Application
    lateinit var mBleGattCallback: BleConnectCallback
    /**
     * Three minutes in milliseconds (3 * 60 * 1000 = 180000): the smallest gap between two
     * accepted battery updates.
     */
    private val timeoutMs: Long = 3 * 60 * 1000
    @JvmField var lastBatteryTime = 0L
    /**
     * Kept equal to receiveList.size after each buffered offline dot; pause sets it back to 0 and
     * sendPageUpdate reads it.
     */
    @JvmField var receivedDotCount = 0
    @JvmField var hasNewData = false
    @JvmField var offlineDownloading = false
    /**
     * Set by pause; while it is true, onDotReceived discards every offline sample.
     */
    @JvmField var stopped = false
    @JvmField val receiveList = ArrayList<DotSample>()

    // Offline dots whose page id is in this list are dropped
    private val ignoredTimestamps = longArrayOf(0L)

    /**
     * The last offline sample that was buffered, used only to spot an exact repeat of it.
     */
    private var lastDotLayerData: DotSample? = null
    /**
     * Page number, book and last emitted position of the stroke in progress, used by handleDot to
     * close the stroke on the old page when a sample lands on another page.
     */
    private var currentPageId = 0
    private var currentBookId = 0
    private var lastX = 0f
    private var lastY = 0f

    /**
     * The last non-pen-up unit sent by emitDot; a pen-up takes its position and rect from it.
     */
    private var lastDotUnit: DotUnit? = null
    private var penDown = false
    /**
     * Plays the same role as lastDotUnit for dots on pages with no registered book.
     */
    private var lastDotBookUnit: DotUnit? = null

    /**
     * Offline samples are only buffered here, not drawn; live samples are sent on at once as added
     * dots.
     */
    override fun onDotReceived(dot: DotSample) {
        if (dot.offline) {
            if (stopped) return
            val version = VersionParser.parseVersionCode(dot.code)
            if (ignoredTimestamps.indexOf(version.toLong()) >= 0) return
            hasNewData = true
            lastDotLayerData?.let {
                // A type 0 sample at the same x and y as the previously buffered one is treated as
                // a repeat and not stored.
                val isSameLastDot = dot.type == 0 && dot.x == it.x && dot.y == it.y
                if (isSameLastDot) return
            }
            receiveList.add(dot)
            receivedDotCount = receiveList.size
            lastDotLayerData = dot
            return
        }
        handleDot(dot, false)
    }

    override fun getConnectState(): ConnectionState = connectState

    override fun onDeviceReady() {
    }

    override fun onDeviceBusy() {
    }

    override fun onDeviceIdle() {
    }

    override fun onDeviceError() {
    }

    override fun onBatteryChanged(level: Int) {
        // The level is refreshed at most once per timeout, unless it is still unknown
        if (penInfo?.batteryLevel == 0 || System.currentTimeMillis() - lastBatteryTime >= timeoutMs) {
            lastBatteryTime = System.currentTimeMillis()
            penInfo?.batteryLevel = level
            listener?.run {
                onBatteryChanged(penInfo?.batteryLevel!!)
            }
        }
    }

    override fun onPenInfo(hardwareVersion: String?, softwareVersion: String?, syncNum: String?) {
        // A missing software version is stored as an empty string, so version is never set to null
        // here.
        if (softwareVersion == null) penInfo?.version = ""
        else penInfo?.version = softwareVersion
        notifyConnectState()
        LogHelper.d("hardVersion:$hardwareVersion\nsoftVersion:$softwareVersion\nsyncNum:$syncNum")
    }

    /**
     * The connection state is delivered through the listener's onStrokeReceived callback.
     */
    fun notifyConnectState() {
        LogHelper.d("onConnectStateChanged : $connectState")
        listener?.onStrokeReceived(connectState)
    }

    override fun onOfflineDataFinished() {
        LogHelper.d("\u79bb\u7ebf\u83b7\u53d6\u5b8c\u6210\uff0c\u51c6\u5907\u5b58\u50a8" + receiveList.size)
        // With fewer than two buffered dots nothing is saved, and the method goes straight to
        // loading what is already stored for this pen.
        if (receiveList.isEmpty() || receiveList.size < 2) {
            loadOfflineData()
            return
        }
        val context = mContext
        val macAddress = penInfo!!.macAddress
        val saveComplete = OfflineStoreDoneCallback(this)
        OfflineFileUtils.saveOfflineDataCoroutine(
            context,
            macAddress,
            receiveList,
            saveComplete
        )
    }

    /**
     * Returns false when the GATT link already reports connected, in which case only the state is
     * announced again. Returns true when a new connection attempt has been scheduled.
     */
    override fun connect(): Boolean {
        val penManager = BlePenManager.getInstance()
        val streamManager = BlePenStreamManager.getInstance()
        val device = penInfo?.bleDevice
        // With no device or no BluetoothManager the state counts as disconnected, so a connection
        // attempt follows.
        val bleState = if (device != null && penManager.bluetoothManager != null)
            penManager.bluetoothManager.getConnectionState(
                device.device,
                BluetoothProfile.GATT
            )
        else
            BluetoothProfile.STATE_DISCONNECTED
        return if (bleState == BluetoothProfile.STATE_CONNECTED) {
            connectState = ConnectionState.CONNECTED
            notifyConnectState()
            false
        } else {
            val connectTask = ConnectTask(streamManager, mBleGattCallback, device)
            if (device != null) {
                streamManager.device = device
            }
            // The ConnectTask runs 400 ms later on the stream manager's handler, while the
            // listener and the CONNECTING state are set at once, before that task runs.
            streamManager.handler.postDelayed(connectTask, 400)
            streamManager.setPenListener(this)
            connectState = ConnectionState.CONNECTING
            notifyConnectState()
            true
        }
    }

    override fun disconnect() {
        val device = penInfo?.bleDevice
        val penManager = BlePenManager.getInstance()
        val bleState = if (device != null && penManager.bluetoothManager != null)
            penManager.bluetoothManager.getConnectionState(
                device.device,
                BluetoothProfile.GATT
            )
        else
            BluetoothProfile.STATE_DISCONNECTED
        // When the link does not report connected, disconnect does nothing.
        if (bleState == BluetoothProfile.STATE_CONNECTED) {
            val streamManager = BlePenStreamManager.getInstance()
            streamManager.disconnectDelayed(penInfo?.bleDevice)
            // The connection goes with its callbacks, so the end is told here, as the stream manager's disconnects do.
            streamManager.connectCallback.onDisConnected(penInfo?.bleDevice)
        }
    }

    /**
     * While hasNewData is true the call only marks a download as running and returns. Otherwise
     * the stored offline file for this pen's MAC is read and each dot is replayed.
     */
    override fun loadOfflineData() {
        offlineDownloading = true
        if (hasNewData) {
            return
        }
        offlineDownloading = false
        val context = mContext
        val macAddress = penInfo!!.macAddress
        val offlineDataCallback: (List<DotSample>) -> Unit = { datas ->
            if (datas.isEmpty()) {
                listener?.run {
                    onProgressChanged(
                        100
                    )
                }
            } else {
                // Progress 100 is sent once, right after the last dot is replayed; an empty result
                // sends it at once.
                for (i in datas.indices) {
                    handleDot(datas[i], true)
                    if (i == datas.size - 1) listener?.run {
                        onProgressChanged(
                            100
                        )
                    }
                }
            }
        }
        OfflineFileUtils.loadOfflineDataCoroutine(
            context,
            macAddress,
            offlineDataCallback
        )
    }

    /**
     * Waits one second on a background coroutine, then tells the listener about new layer data.
     */
    override fun sendPageUpdate() {
        CoroutineScope(Dispatchers.Default).launch {
            delay(1000)
            val context = mContext
            val macAddress = penInfo!!.macAddress
            val offlineDotFile = OfflineFileUtils.getOfflineFile(context, macAddress)
            // Because && binds tighter than ||, the file only counts when it both exists and is
            // non-empty; either of the other two conditions is enough on its own.
            if (receivedDotCount > 0 || hasNewData || offlineDotFile.exists() && offlineDotFile.length() > 0) {
                listener?.onLayerChanged(receivedDotCount)
            }
            ensureActive()
        }
    }

    /**
     * Starts a firmware download and upgrade from url, unless the url is empty or the stream
     * manager already flags an upgrade. UpdateCallback then tracks progress through the shared
     * updating flag.
     */
    override fun loadBook(url: String, otaListener: OtaUpdateCallback2) {
        val updating = Ref.BooleanRef()
        val streamManager = BlePenStreamManager.getInstance()
        val updateCallback = UpdateCallback(updating, otaListener)
        if (!TextUtils.isEmpty(url)) {
            if (streamManager.isUpdate) {
                Log.d("BlePenStreamManager_tag", "now is updating,please wait delay!")
            } else {
                streamManager.isUpdate = true
                BleLogger.log("updating.. isUpdate:" + streamManager.isUpdate)
                streamManager.otaUpdateListener = updateCallback
                val downloadCallback = PenCallbackAdapter(streamManager, updateCallback)
                Log.d("Updater_tag", "downloadAndUnzip: mDownloadUrl--->$url")
                // The chunk list is reset for each upgrade. The chunk size becomes 250 only when
                // the MTU is at least 258; otherwise UpgradeState keeps its current size.
                UpgradeState.chunks = ArrayList()
                val mtu = BlePenManager.mtu
                if (mtu > 23 && mtu >= 258) {
                    UpgradeState.chunkSize = 250
                }
                // Locking on the holder class makes sure at most one ExecutorHolder is created,
                // even when calls overlap.
                synchronized(ThreadPoolManager.ExecutorHolder::class.java) {
                    if (ThreadPoolManager.instance == null) {
                        ThreadPoolManager.instance = ThreadPoolManager.ExecutorHolder()
                    }
                }
                val executorHolder = ThreadPoolManager.instance
                val upgradeTask = UpgradeTask(url, downloadCallback)
                val executor = executorHolder.executor
                // A missing or shut-down executor is replaced with one that uses the holder's pool
                // sizes, a keep-alive in milliseconds and an unbounded queue.
                if (executor == null || executor.isShutdown) {
                    executorHolder.executor = ThreadPoolExecutor(
                        executorHolder.corePoolSize,
                        executorHolder.maximumPoolSize,
                        executorHolder.keepAliveTime,
                        TimeUnit.MILLISECONDS,
                        LinkedBlockingQueue(),
                        Executors.defaultThreadFactory()
                    )
                }
                executorHolder.executor.execute(upgradeTask)
            }
        } else {
            Log.d("BlePenStreamManager_tag", "updata: url/callback\u4e3anull")
        }
    }

    fun loadBook() {
    }

    /**
     * Sets stopped so later offline samples are dropped, deletes this pen's offline file and
     * clears every buffered count and flag.
     */
    override fun pause() {
        stopped = true
        val context = mContext
        val macAddress = penInfo!!.macAddress
        val offlineDotFile = OfflineFileUtils.getOfflineFile(context, macAddress)
        if (offlineDotFile.exists()) offlineDotFile.delete()
        receivedDotCount = 0
        offlineDownloading = false
        hasNewData = false
        receiveList.clear()
    }

    override fun resume() {
    }

    /**
     * Builds a DotUnit with pen type 5 and paper size 191 by 266, attaches the rect that
     * BookRegistry finds for it, and sends it as added or removed. A time of 0 is replaced by the
     * current time.
     */
    private fun emitDot(
        time: Long,
        pageId: Int,
        bookId: Int,
        x: Float,
        y: Float,
        force: Int,
        type: DotType,
        onAdded: Boolean
    ) {
        val dotUnit = DotUnit()
        dotUnit.timestamp = if (time == 0L) System.currentTimeMillis() else time
        dotUnit.pageId = pageId
        dotUnit.bookId = bookId
        dotUnit.x = x
        dotUnit.y = y
        dotUnit.force = force.toFloat()
        dotUnit.type = type
        dotUnit.penType = 5
        dotUnit.lineWidth = 0f
        dotUnit.paperWidth = 191f
        dotUnit.paperHeight = 266f
        val rectResult = BookRegistry.instance.findRectAt(dotUnit)
        if (rectResult != null) {
            dotUnit.rectId = rectResult.rectId
        }
        // A pen-up takes x, y and rect from the last unit, so the stroke ends where it was last
        // drawn rather than at the pen-up sample's own position.
        if (type == DotType.PEN_UP) {
            lastDotUnit?.let {
                dotUnit.x = it.x
                dotUnit.y = it.y
                dotUnit.rectId = it.rectId
            }
            lastDotUnit = null
        } else {
            lastDotUnit = dotUnit.copy()
        }
        // A unit at exactly (0, 0) is not sent, and it clears lastDotUnit so that a following
        // pen-up keeps its own position.
        if (dotUnit.x != 0f || dotUnit.y != 0f) {
            if (onAdded) {
                listener?.run { onDotUnitAdded(dotUnit) }
            } else {
                listener?.run { onDotUnitRemoved(dotUnit) }
            }
        } else {
            lastDotUnit = null
        }
    }

    /**
     * Type 0 samples are ignored. Type 1 opens a stroke only when the pen is up, type 2 closes it,
     * and everything else is a move. Calls are synchronized because penDown and the page state are
     * read and written across calls.
     */
    @Synchronized
    private fun handleDot(dotLayerData: DotSample, onAdded: Boolean) {
        if (dotLayerData.type == 0) {
            return
        }
        // Raw pen coordinates are converted to paper units
        val realX = (0.3 * (dotLayerData.x / 8f)).toFloat()
        val realY = (0.3 * (dotLayerData.y / 8f)).toFloat()
        val pageId = VersionParser.parseVersionCode(dotLayerData.code)
        // Unknown codes parse to -1, so they are dropped here together with any page id of zero.
        if (pageId <= 0) return
        var type = DotType.PEN_MOVE
        if (!penDown && dotLayerData.type == 1) {
            type = DotType.PEN_DOWN
            penDown = true
        } else if (dotLayerData.type == 2) {
            type = DotType.PEN_UP
            penDown = false
        }
        val penCode = BookRegistry.instance.findBookByPen(PenModel.PEN_TD, pageId)
        // With no registered book for this page, the dot keeps the raw page id and gets no book id
        // and no rect.
        if (penCode == null) {
            val dotUnit = DotUnit()
            dotUnit.timestamp =
                if (dotLayerData.timestamp == 0L) System.currentTimeMillis() else dotLayerData.timestamp
            dotUnit.x = realX
            dotUnit.y = realY
            dotUnit.force = dotLayerData.force.toFloat()
            dotUnit.penType = 5
            dotUnit.pageId = pageId
            dotUnit.paperWidth = 191f
            dotUnit.paperHeight = 266f
            dotUnit.type = type
            if (type == DotType.PEN_UP) {
                lastDotBookUnit?.let {
                    dotUnit.x = it.x
                    dotUnit.y = it.y
                    dotUnit.force = it.force
                }
                lastDotBookUnit = null
            } else {
                lastDotBookUnit = dotUnit.copy()
            }

            if (onAdded) {
                listener?.run { onDotUnitAdded(dotUnit) }
            } else {
                listener?.run { onDotUnitRemoved(dotUnit) }
            }
            return
        } else {
            val bookId = penCode.bookId
            // The penType 5 entry must exist; otherwise !! throws. The page number counts from
            // that entry's pageStart, so a pageId equal to pageStart gives 1.
            val penItem = penCode.penDataList!!.firstOrNull { it.penType == 5 }!!
            val pn = pageId - penItem.pageStart + 1
            // On pen-down the stroke takes the new page and book, so the check below fires only
            // when a move or pen-up lands on a different page.
            if (type == DotType.PEN_DOWN) {
                currentPageId = pn
                currentBookId = bookId
            }
            // A page or book change closes the stroke on the old page and opens it on the new one
            if (currentPageId != pn || currentBookId != bookId) {
                emitDot(
                    dotLayerData.timestamp,
                    currentPageId,
                    currentBookId,
                    lastX,
                    lastY,
                    dotLayerData.force,
                    DotType.PEN_UP, onAdded
                )
                emitDot(
                    dotLayerData.timestamp,
                    pn,
                    bookId,
                    realX,
                    realY,
                    dotLayerData.force,
                    DotType.PEN_DOWN, onAdded
                )
                currentPageId = pn
                currentBookId = bookId
            }
            // The sample itself goes out on the current page, which after a switch is already the
            // new one.
            emitDot(
                dotLayerData.timestamp,
                currentPageId,
                currentBookId,
                realX,
                realY,
                dotLayerData.force,
                type, onAdded
            )
            lastX = realX
            lastY = realY
            return

        }

    }

    object VersionParser {
        // Turns a dotted four-part code into a page id, or -1 for unknown codes
        fun parseVersionCode(version: String?): Int {
            if (version == null) return -1
            val citem = version.split(".")
            val stepCode = citem[0].toInt()
            val k = citem[1].toInt()
            val m = citem[2].toInt()
            val n = citem[3].toInt()
            // Example: "1536.1.2.3" gives 1 * 73 * 108 + 2 * 108 + 3 = 8103, and code 1713 uses 53
            // in place of 73. Fewer than four parts, or a non-numeric part, makes the split or
            // toInt calls above throw.
            return when (stepCode) {
                1536, 1537 -> k * 73 * 108 + m * 108 + n
                1713 -> k * 53 * 108 + m * 108 + n
                else -> -1
            }
        }
    }
}

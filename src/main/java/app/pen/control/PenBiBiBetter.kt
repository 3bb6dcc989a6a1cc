/*
 * Bridges the BiBi pen SDK to the app's pen-controller interface: SDK callbacks update connection
 * state, battery and firmware version on penInfo and report them to listener. Live points pass
 * through handlePoint, which maps each point to a book page, and then through addDot, which keeps
 * strokes paired as down, move and up before dispatchDot hands each DotUnit to the listener. Batch
 * and offline points instead collect in offlinePoints through processPoints, and
 * notifySyncComplete marks their stroke ends. The stopped flag, set by pause and cleared by
 * didConnect, controls whether points are buffered. loadBook starts a firmware update through the
 * SDK's OTA manager.
 */
package app.pen.control

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.content.Context
import com.dalrilor.bpen.blemanager.OtaUpdateManager
import com.dalrilor.bpen.callback.OtaUpdateCallback
import com.dalrilor.bpen.command.BiBiCommand
import com.dalrilor.bpen.common.BijiListType
import com.dalrilor.bpen.service.BluetoothLEService
import com.dalrilor.bpen.delegate.BlueDelegate
import com.dalrilor.bpen.model.Pen
import com.dalrilor.bpen.model.PointData
import com.welrora.drameren.model.DotUnit
import com.welrora.drameren.model.DotUnit.DotType
import app.book.BookRegistry
import app.ble2.PenManager
import app.ota.DfuService
import app.ota.OtaUpdateCallback2
import app.offline.GsonHolder as GsonUtils
import app.offline.OfflineFileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pen.ConnectionState
import pen.PenModel
import java.util.regex.Pattern

/**
 * A singleton, so one set of connection, stroke and buffer fields serves whichever pen is
 * connected.
 */
@SuppressLint("StaticFieldLeak")
object PenBiBiBetter: BasePenController(), BlueDelegate {
    override fun loadBook(bookId: String?, callback: OtaUpdateCallback2?) {
        // The firmware update: the OTA dialog hands the image URL; the BiBi SDK's OTA manager downloads
        // it into the app's files and updates the connected pen (Nordic DFU, or McuMgr for BBBB8 pens).
        OtaUpdateManager(mContext, DfuService::class.java, object : OtaUpdateCallback {
            // Of the OTA stages, only progress, completion and error reach the callback; the other
            // stages are ignored.
            override fun downloadProgresscallback(progress: Int) {}
            override fun downloadSucesscallback() {}
            override fun onDeviceConnecting() {}
            override fun onDeviceConnected() {}
            override fun onDfuProcessStarting() {}
            override fun onDfuProcessStarted() {}
            override fun onProgressChanged(percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
                callback?.onUpdateProgress(percent)
            }
            override fun onFirmwareValidating() {}
            override fun onDeviceDisconnecting() {}
            override fun onDeviceDisconnected() {}
            override fun onDfuCompleted() {
                callback?.onUpdateFinished()
            }
            override fun onError(code: Int, message: String?) {
                // A null message falls back to the numeric code as text, so code 4 is reported as
                // "4".
                callback?.onUpdateFailed(message ?: code.toString())
            }
        }).otaWithPenByUrl(mContext, connectedPen, bookId ?: "", mContext.filesDir.path)
    }

    /**
     * processPoints drops every point whose page_id appears here; with only 0 listed, points with
     * page id 0 are discarded.
     */
    val allowedPageIds = longArrayOf(0L)

    // The application, as AppApplication hands it to PenManager at start-up.
    private val mContext: Context
        get() = PenManager.INSTANCE.application.get()!!

    /**
     * Set once processPoints accepts a non-empty batch; loadOfflineData checks it.
     */
    private var dataReceived = false
    /**
     * Set by pause and cleared by didConnect; while it is true, processPoints discards every
     * incoming batch.
     */
    private var stopped = false

    /**
     * Holds batch and offline points in arrival order; notifySyncComplete sets stroke-end flags on
     * these points in place.
     */
    private val offlinePoints = ArrayList<PointData>()

    /**
     * Time of the last accepted battery report. didConnect zeroes it, so the first report after a
     * connect always passes the throttle.
     */
    private var lastBatteryTime = 0L
    /**
     * Battery reports closer together than three minutes are ignored unless the stored level is 0.
     */
    private const val BATTERY_INTERVAL_MS = 180_000L

    /**
     * Set by didConnect and connect and cleared by didDisconnect. loadBook hands it to the OTA
     * manager, and notifyFirmwareWithNewVersion ignores versions while it is null.
     */
    private var connectedPen: Pen? = null
    /**
     * The last point buffered by processPoints, used to spot a batch that repeats that point as a
     * new stroke start.
     */
    private var lastPoint: PointData? = null

    override fun disconnect() {
        BiBiCommand.disconnect(mContext)
    }

    override fun loadOfflineData() {
        if (!dataReceived){
            OfflineFileUtils.path
            mContext
        }

    }

    override fun resume() {

    }

    override fun pause() {
        // Stops processPoints from buffering until the next didConnect.
        stopped = true
        OfflineFileUtils.path
        mContext
    }

    override fun getConnectState(): ConnectionState = connectState


    override fun sendPageUpdate() {
        CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            OfflineFileUtils.path
            mContext
        }
    }

    /**
     * Page number and book id of the stroke in progress; handlePoint sets them at each stroke
     * start and when the page changes mid-stroke.
     */
    private var currentPage = 0
    private var currentBookId = 0
    /**
     * Raw coordinates of the last mapped point, passed to the closing PEN_UP when a stroke crosses
     * pages.
     */
    private var lastX = 0f
    private var lastY = 0f

    private fun processPoints(list: MutableList<PointData>) {
        if (stopped) return
        // Removes in place, so the caller's list is changed as well.
        list.removeAll { p -> p.page_id in allowedPageIds }
        if (list.isEmpty()) return
        dataReceived = true

        val last = lastPoint
        if (last != null) {
            val first = list.first()
            // A batch that starts with a stroke start at the same spot as lastPoint loses that
            // first point. For example, if lastPoint was at (10, 20) and the next batch begins at
            // (10, 20), that point is not buffered twice.
            if (first.isStroke_start &&
                first.get_x() == last.get_x() &&
                first.get_y() == last.get_y()
            ) {
                list.removeFirst()
                if (list.isEmpty()) return
            }
        }

        offlinePoints.addAll(list)
        lastPoint = list.last()

        if (dataReceived){
            mContext
        }
    }




    /**
     * Batch and offline batches share processPoints, so both end up in offlinePoints.
     */
    override fun notifyBatchPointData(pointDrawArray: MutableList<PointData>) {
        processPoints(pointDrawArray)
    }

    override fun notifyDataSynchronizationMode(mode: Int) {
        if (mode != 0) {
            mContext
        }
    }

    override fun notifyOfflineBatchPointData(pointDrawArray: MutableList<PointData>, count: Int) {
        processPoints(pointDrawArray)
    }

    /**
     * Closes the buffered strokes: each point just before a stroke start, and the final point,
     * gets isStroke_end. For example, flags S, m, m, S, m mark indices 2 and 4 as ends.
     */
    override fun notifySyncComplete() {
        val points = offlinePoints
        // With fewer than two points nothing is marked, and loadOfflineData runs instead.
        if (points.isEmpty() || points.size < 2) {
            loadOfflineData()
            return
        }

        for (i in points.indices) {
            if (i > 0 && points[i].isStroke_start) {
                points[i - 1].isStroke_end = true
            }
        }
        points.last().isStroke_end = true
        OfflineFileUtils.path
        mContext
    }

    override fun accelerometerDataSendFromPenOnXYZ(x: Float, y: Float, z: Float, index: Int) {
    }

    private fun dispatchConnectState(){
        listener?.onConnectStateChanged(connectState)
    }

    override fun notifyBattery(level: Int) {
        // A report passes when the stored level is 0 or when three minutes have elapsed since the
        // last accepted report. A report 60 s after the last one is dropped while the stored level
        // is 50.
        if (penInfo?.batteryLevel != 0 && System.currentTimeMillis() - lastBatteryTime < BATTERY_INTERVAL_MS) {
            return
        }
        lastBatteryTime = System.currentTimeMillis()
        penInfo?.setBatteryLevel(level)
        listener?.onBatteryChanged(penInfo?.batteryLevel!!)
    }

    override fun notifyFirmwareWithNewVersion(newVersion: String) {
        if (connectedPen == null) return

        val versionCode = newVersion.substring(newVersion.indexOf("-") + 1).let {
            var code = it
            while (code.length < 3) code += "0"
            code.toCharArray().joinToString(".") { c -> c.toString() }
        }

        when {
            // Only BBBB2 and BBBB8 names get a prefixed version; for other names the stored
            // version is left as it was.
            penInfo?.name!!.startsWith("BBBB2") ->
                penInfo?.setVersion("B2-$versionCode")

            penInfo?.name!!.startsWith("BBBB8") ->
                penInfo?.setVersion("B8-$versionCode")
        }

        // The listener hears the state only after the version has been stored.
        dispatchConnectState()
        mContext
    }

    override fun notifyBoundMobile(mobile: String) {
    }

    override fun notifyChargeState(state: Int) {
    }

    override fun notifyCameraState() {
    }

    /**
     * Live points skip the offlinePoints buffer and are converted one by one in handlePoint.
     */
    override fun notifyRealTimePointData(pointDrawArray: MutableList<PointData>, index: Int) {
        for (point in pointDrawArray) {
            handlePoint(point)
        }
    }

    override fun notifyWrittingBatchPointData(pointDrawArray: MutableList<PointData>) {
        for (point in pointDrawArray) {
            handlePoint(point)
        }
    }

    override fun notifyModel(model: String) {
    }


    /**
     * Builds a DotUnit and keeps strokes well formed using pendingDot, the last down or move dot
     * of the open stroke. A PEN_UP with no open stroke is dropped, a PEN_DOWN while a stroke is
     * open first emits a PEN_UP for that stroke, and a move with no open stroke first emits a
     * PEN_DOWN. A time of 0 becomes the current time, and offset is added to both coordinates.
     */
    fun addDot(
        time: Long, pageId: Int, bookId: Int, x: Float, y: Float,
        force: Int, type: DotType, lineWidth: Float,
        width: Float, height: Float, offset: Float
    ) {
        val dot = DotUnit(timestamp = if (time == 0L) System.currentTimeMillis() else time).apply {
            this.pageId = pageId
            this.bookId = bookId
            this.x = x; this.y = y
            this.force = force.toFloat()
            this.type = type
            penType = 4
            this.lineWidth = lineWidth
            paperWidth = width
            paperHeight = height
            this.x += offset
            this.y += offset
        }

        // Tags the dot with the rect it falls in, if BookRegistry finds one.
        BookRegistry.instance.findRectAt(dot)?.let { dot.rectId = it.rectId }

        when (type) {
            DotType.PEN_UP -> {
                // An up ends at the open stroke's last position and rect, not at its own
                // coordinates.
                val down = pendingDot ?: return
                dot.x = down.x
                dot.y = down.y
                dot.rectId = down.rectId
                pendingDot = null
            }
            DotType.PEN_DOWN -> {
                val prev = pendingDot
                if (prev != null && prev.type != DotType.PEN_UP) {
                    // Closes the unfinished stroke with an up at its last point before the new
                    // stroke starts.
                    dispatchDot(prev.copy().apply { this.type = DotType.PEN_UP }, offset)
                }
                pendingDot = dot.copy()
            }
            else -> {
                if (pendingDot == null || pendingDot!!.type == DotType.PEN_UP) {
                    // A move without a preceding down gets a synthesized PEN_DOWN at the same
                    // spot.
                    dispatchDot(dot.copy().apply { this.type = DotType.PEN_DOWN }, offset)
                }
                pendingDot = dot.copy()
            }
        }

        dispatchDot(dot, offset)
    }

    private var pendingDot: DotUnit? = null

    /**
     * Drops a dot whose coordinates both equal offset, which is a raw point at (0, 0): with offset
     * 5, the dot (5, 5) is discarded and the open stroke is forgotten. Every other dot goes to the
     * listener's onDotUnitRemoved.
     */
    private fun dispatchDot(dot: DotUnit, offset: Float) {
        if (dot.x == offset && dot.y == offset) {
            pendingDot = null
            return
        }
        listener?.onDotUnitRemoved(dot)
    }

    /**
     * Synchronized on the object, so points from both live callbacks are converted one at a time
     * against the shared stroke fields.
     */
    @Synchronized
    private fun handlePoint(point: PointData) {
        GsonUtils.gson.toJson(point)
        if (point.page_id == 0L) return

        val x = point.get_x()
        val y = point.get_y()
        // The parsed paper type selects a row of the SDK's paper size table, read as width then
        // height; a null type uses row 0.
        val paperW = BijiListType.__paper_size[parseIntOrZero(point.paper_type)][0]
        val paperH = BijiListType.__paper_size[parseIntOrZero(point.paper_type)][1]
        val pageId = point.page_id.toInt()
        // When no book matches this page, the dot goes straight to the listener with a fixed
        // 3-unit shift and no book id, bypassing addDot's stroke pairing.
        val book = BookRegistry.instance.findBookByPen(PenModel.PEN_BBB, pageId)

        if (book == null) {
            val dot = DotUnit(
                timestamp = (point.time_stamp * 1000).toLong()
                    .let { if (it == 0L) System.currentTimeMillis() else it }
            ).apply {
                this.x = x + 3f
                this.y = y + 3f
                penType = 4
                this.pageId = pageId
                lineWidth = point.getlinewidth()
                paperWidth = paperW
                paperHeight = paperH
                // Stroke start wins over stroke end when a point carries both flags.
                type = if (point.isStroke_start) DotType.PEN_DOWN
                else if (point.isStroke_end) DotType.PEN_UP
                else DotType.PEN_MOVE
            }

            // An up reuses the position and line width of the previous unmapped dot, if there is
            // one, and ends the stroke.
            if (dot.type == DotType.PEN_UP) {
                lastUnmappedDot?.let {
                    dot.x = it.x
                    dot.y = it.y
                    dot.lineWidth = it.lineWidth
                }
                lastUnmappedDot = null
            } else {
                lastUnmappedDot = dot.copy()
            }

            listener?.onDotUnitRemoved(dot)
            return
        }

        val bookId = book.bookId
        // Page numbers are one-based within the book: with pageFrom 1000, page id 1002 gives page
        // 3.
        val pageNumber = pageId - book.pageFrom + 1
        // Half the margin between the book's real and drawn widths, e.g. (220 - 210) / 2 = 5;
        // addDot adds it to x and y.
        val offset = (book.realWidth - book.width) / 2f

        var penState = DotType.PEN_MOVE
        // A stroke start adopts the current page, so only a move or an up on another page triggers
        // the split below.
        if (point.isStroke_start) {
            penState = DotType.PEN_DOWN
            currentPage = pageNumber
            currentBookId = bookId
        } else if (point.isStroke_end) {
            penState = DotType.PEN_UP
        }

        // Page changed mid-stroke: close old page and open new one
        if (currentPage != pageNumber || currentBookId != bookId) {
            // addDot replaces this up's coordinates with the open stroke's last position.
            addDot(
                time = (point.time_stamp * 1000).toLong(),
                pageId = currentPage, bookId = currentBookId,
                x = lastX, y = lastY, force = point.getlinewidth().toInt(),
                type = DotType.PEN_UP, lineWidth = point.getlinewidth(),
                width = paperW, height = paperH, offset = offset
            )
            addDot(
                time = (point.time_stamp * 1000).toLong(),
                pageId = pageNumber, bookId = bookId,
                x = x, y = y, force = point.getlinewidth().toInt(),
                type = DotType.PEN_DOWN, lineWidth = point.getlinewidth(),
                width = paperW, height = paperH, offset = offset
            )
            currentPage = pageNumber
            currentBookId = bookId
        }

        // Force is the line width truncated to an int.
        addDot(
            time = (point.time_stamp * 1000).toLong(),
            pageId = currentPage, bookId = currentBookId,
            x = x, y = y, force = point.getlinewidth().toInt(),
            type = penState, lineWidth = point.getlinewidth(),
            width = paperW, height = paperH, offset = offset
        )

        lastX = x
        lastY = y
    }


    override fun notifyContinueToUseSuccess() {
    }

    override fun notifyContinueToUseFail() {
    }

    override fun unsynchronizedDataWithPercentage(percentage: Float) {
        // The SDK reports the fraction still unsynchronized: 0.25 left gives 75, and 0 left gives
        // 100, which is lowered to 99 here.
        var percent = (100 * (1.0f - percentage)).toInt()
        if (percent == 100) percent = 99
        listener?.onProgressChanged(percent)
    }

    /**
     * status and newState are not used, and connect relies on that when it calls this method
     * directly.
     */
    override fun didConnect(device: Pen, status: Int, newState: Int) {
        val msg = "智能笔连接成功" + device.getAddress()

        connectedPen = device
        lastBatteryTime = 0
        penInfo?.setConnected(true)
        connectState = ConnectionState.CONNECTED
        stopped = false

        // Pens in DFU mode get a placeholder version from their name prefix and are reported at
        // once. For other pens, notifyFirmwareWithNewVersion reports the state once the version
        // arrives.
        if (device.isIndfu) {
            when {
                device.name.startsWith("B2") -> penInfo?.setVersion("B2-1.0.0")
                else -> penInfo?.setVersion("B8-1.0.0")
            }
            dispatchConnectState()
        }
    }

    override fun didDiscoverWithPen(device: Pen, rssi: Int) {
    }

    @SuppressLint("MissingPermission")
    override fun didConnectFail(gatt: BluetoothGatt, status: Int, newState: Int) {
        penInfo?.setConnected(false)
        connectState = ConnectionState.CONNECT_FAILED
        dispatchConnectState()
    }

    override fun didDisconnect(bluetoothDevice: Pen, status: Int, newState: Int) {
        connectedPen = null
        penInfo?.setConnected(false)
        penInfo?.setVersion("")
        // A drop from CONNECTED counts as a disconnect; from any other state, such as still
        // connecting, it is reported as a failed connection.
        connectState = when (connectState) {
            ConnectionState.CONNECTED -> ConnectionState.DISCONNECTED
            else -> ConnectionState.CONNECT_FAILED
        }
        dispatchConnectState()
    }

    override fun connect(): Boolean {
        val name = penInfo?.name!!
        // Other names are connected by the SDK service, which reports back in didConnect. For B2DFU and B5DFU names, a Pen is built from the
        // stored BLE device and run through didConnect. Both paths return true.
        if (!name.startsWith("B2DFU") && !name.startsWith("B5DFU")) {
            BluetoothLEService.start(mContext, this)
            BiBiCommand.connect(mContext, penInfo?.macAddress)
            return true
        }
        val pen = Pen(penInfo?.bleDevice!!.device, 0)
        connectedPen = pen
        didConnect(pen, 0, 2)
        return true
    }

    var lastUnmappedDot: DotUnit? = null

    @JvmStatic
    fun parseIntOrZero(input: Int?): Int = when {
        input == null -> 0
        !isPositiveNumber(input.toString()) -> 0
        isPositiveNumber(input.toString()) -> input.toString().toFloat().toInt()
        else -> input.toString().toInt()
    }

    @JvmStatic
    fun isPositiveNumber(str: String?): Boolean =
        str != null &&
                str != "" &&

                ((if (str != "")
                    Pattern.compile("[1-9]\\d*").matcher(str).matches() ||
                            Pattern.compile("\\+[1-9]\\d*").matcher(str).matches()
                else false) ||

                (if (str != "")
                    Pattern.compile("-[1-9]\\d*").matcher(str).matches() ||
                            Pattern.compile("[1-9]\\d*.\\d*|0.\\d*[1-9]\\d*").matcher(str).matches() ||
                            Pattern.compile("\\+([1-9]\\d*.\\d*|0.\\d*[1-9]\\d*)").matcher(str).matches()
                else false))
}

/*
 * Shows a book page as a bitmap and draws pen dots onto an offscreen bitmap and canvas at a
 * page-to-view scale, then copies that bitmap to the screen in onDraw. Dots enter through
 * handleDot, which may route them by the page rectangle they fall in, and then drawDot. drawDot
 * either renders each dot at once with StrokeRenderer or, when drawType is AF, collects dots in
 * pendingDots, builds a filled outline Path from them, and commits it to the canvas on pen-up.
 * loadBitmap, loadScaledBitmap and setBlankPage set scale, bookPaper, the bitmap and the canvas,
 * and switch drawType to AF. bindPageCache connects the view to a shared page cache so that dots
 * from PenDrawConfig reach handleDot; release disconnects it and saves a snapshot.
 */
package com.welrora.drameren.ui.view

import pencache.CacheLoadTask
import app.pelverio.PelveRioModel
import app.pelverio.BitmapCacheModel as PageSnapshot
import app.pelverio.PenCacheManager
import pencache.PenDrawConfig
import app.color.ColorUtils
import app.book.BookRegistry
import drawing.stroke.StrokeData
import drawing.stroke.StrokePoint
import app.stroke.StrokeRenderer
import app.offline.ScreenInfo
import com.galvero.pen.mod.VectorMath

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import com.welrora.drameren.model.BookPagerRect
import com.welrora.drameren.model.BookPagerRectType
import com.welrora.drameren.model.BookPaper
import com.welrora.drameren.model.DotUnit
import com.welrora.drameren.model.PenStroke

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import kotlin.math.abs

/**
 * Coordinates come in as paper units. Each drawing path multiplies them by scale to get view
 * pixels, and touch input divides by scale to get back to paper units.
 */
class HandWriteView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    /**
     * Static entry points for Java callers. Each one takes the target view explicitly.
     */
    companion object {
        const val FLAG_NONE = 0

        @JvmStatic
        fun setPenColor(view: HandWriteView, color: ColorUtils) {
            // Converts ColorUtils to an int through its hex text. Color.parseColor throws
            // IllegalArgumentException if that text is not a valid colour string.
            view.strokePaint.color = Color.parseColor(color.toHex())
        }

        @JvmStatic
        fun loadStrokes(view: HandWriteView, filePath: String, register:BookPaper,callback: (ArrayList<PenStroke>) -> Unit){
            val result = ArrayList<PenStroke>()
            val file = File(filePath)
            // If the file is missing, the callback gets an empty list at once, on the caller's
            // thread. Otherwise parsing runs on Dispatchers.Default.
            if(!file.exists()){
                callback.invoke(result)
                return
            }
            // The page size comes from the registry. When the book is unknown, both values stay
            // null and PenStroke.parse receives nulls.
            var bookWidth: Int? = null
            var bookHeight: Int? = null
            val bookWrapper = BookRegistry.instance.findBookById(register.bookId)
            if(bookWrapper != null){
                bookWidth = bookWrapper.width.toInt()
                bookHeight = bookWrapper.height.toInt()
            }

            // A new scope is made on every call, so the job has no parent and release does not
            // cancel it.
            CoroutineScope(Dispatchers.Default).launch {
                // 在后台解析笔迹文件，完成后在主线程回调
                result.addAll(PenStroke.parse(file, register.bookId, bookWidth, bookHeight))
                // If the view is not attached, View.post holds the callback until it is.
                view.post { callback.invoke(result) }
            }
        }

        // handleDot with its defaults, in the static forms Java callers use: the last argument
        // tells which were left out (2: allowHighlight, 4: markPlaying).
        @JvmStatic
        fun drawDot(view: HandWriteView, dot: DotUnit, allowHighlight: Boolean, mask: Int) =
            view.handleDot(dot, if (mask and 2 != 0) false else allowHighlight, true)

        /**
         * drawDotDefault, renderDotDefault and drawStrokeDot forward to drawDot unchanged.
         * Example: mask 3 gives 3 and 2 = 2, so allowHighlight is forced to false; mask 1 gives 0,
         * so the passed flag stands.
         */
        @JvmStatic
        fun drawDotDefault(view: HandWriteView, dot: DotUnit, allowHighlight: Boolean, mask: Int) =
            drawDot(view, dot, allowHighlight, mask)

        @JvmStatic
        fun renderDotDefault(view: HandWriteView, dot: DotUnit, allowHighlight: Boolean, mask: Int) =
            drawDot(view, dot, allowHighlight, mask)

        @JvmStatic
        fun drawStrokeDot(view: HandWriteView, dot: DotUnit, allowHighlight: Boolean, mask: Int) =
            drawDot(view, dot, allowHighlight, mask)

        /**
         * Reuses the PelveRioModel stored under uId and key, or makes and registers a new one. It
         * then makes that model the current cacheData, queues a CacheLoadTask on its loader, and
         * routes global dots and refreshes to this view.
         */
        @JvmStatic
        fun bindPageCache(view:HandWriteView,key:String){
            // cacheDir must be set before any page is bound. An empty path throws here, before any
            // state changes.
            if(PenCacheManager.instance.cacheDir.isEmpty()){
                throw RuntimeException("cacheFolderPath is empty.Call PenCacheManager.init() first!")
            }
            // Example: uId u1 and key p3 give cacheKey u1-p3, so the same page for a different uId
            // gets its own entry.
            val cacheKey = "${PenCacheManager.instance.uId}-$key"
            val pageCaches = PenCacheManager.instance.cacheFiles
            // The map holds WeakReferences, so an entry whose model has been collected reads as
            // null and is rebuilt below.
            var pageCache : PelveRioModel? = pageCaches[cacheKey]?.get()
            if(pageCache == null){
                pageCache = PelveRioModel(
                    PenCacheManager.instance.uId,
                    key, PenCacheManager.instance.cacheDir
                )
                // strokeListener is cleared on both branches, so a reused model drops any listener
                // left by an earlier binding.
                pageCache.strokeListener = null
                pageCaches[cacheKey] = WeakReference(pageCache)
            } else {
                pageCache.strokeListener = null
            }
            PenCacheManager.instance.cacheData = pageCache
            // The load task is queued on every bind, including when the model was reused.
            pageCache.loader.submit(CacheLoadTask(1, pageCache))
            view.cache = PenCacheManager.instance.cacheData!!
            // PenDrawConfig.dotHandler is one global slot. Binding a second view replaces the
            // first view's handler, and any view's release sets it to null.
            PenDrawConfig.dotHandler = { dot: DotUnit ->
                view.handleDot(dot)
            }
            // Every refresh from the cache invalidates this view. release clears this listener
            // again.
            view.cache!!.refreshListener = {
                view.invalidate()
            }
        }
    }

    /**
     * DEFAULT renders each dot immediately through dotRenderer, while AF builds outline paths from
     * pendingDots. setDrawType is only ever called with AF, so once a page is set the view stays
     * in AF.
     */
    enum class DrawType {
        DEFAULT,
        AF
    }

    /**
     * Set by bindPageCache. release checks it before saving, and captureToCache dereferences it
     * with a non-null assertion.
     */
    @JvmField var cache: PelveRioModel? = null

    /** The colour strokes are drawn in; playback sets it stroke by stroke. */
    var penColor: ColorUtils = ColorUtils.BLACK
        /**
         * Assigning the property routes through the companion setPenColor, so strokePaint's colour
         * follows. The JVM setter gets another name because setPenColor(ColorUtils) is already
         * declared as a member.
         */
        @JvmName("assignPenColor")
        set(value) {
            field = value
            setPenColor(this, value)
        }

    /**
     * Going through the property keeps penColor and strokePaint in step.
     */
    fun setPenColor(color: ColorUtils) {
        penColor = color
    }

    // Member forms other screens call: a dot with handleDot's defaults, binding this view's page cache,
    // and a page bitmap shown for a region of the paper.
    fun drawDot(dot: DotUnit) = handleDot(dot)

    fun renderDot(dot: DotUnit) = handleDot(dot)

    fun bindPageCache(key: String) = bindPageCache(this, key)

    /**
     * bookPaper is updated only when register is non-null; see loadScaledBitmap.
     */
    fun setBitmapPaper(bitmap: Bitmap, register: BookPaper?, rectF: RectF) = loadScaledBitmap(bitmap, register, rectF)
    /**
     * The offscreen page image that every dot and label is drawn into through canvas. onDraw
     * copies it to the screen, and each page load replaces it.
     */
    @JvmField var bitmap: Bitmap? = null
    @JvmField var canvas: Canvas? = null
    /**
     * captureToCache (on an empty snapshot list) and onTouchEvent read this property. Reading it
     * before loadBitmap, loadScaledBitmap with a register, or setBlankPage throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bookPaper: BookPaper
    /**
     * loadBitmap sets this when the book's realWidth exceeds maxWidth; each loader first resets it
     * to false.
     */
    @JvmField var bigPaper = false
    private var listener: RectListener? = null
    /**
     * Held in view pixels. showHighlight fills it, and a drawn dot inside it or any page load sets
     * it back to null.
     */
    private var highlightRect: RectF? = null
    private var blinkThread: BlinkThread? = null
    /**
     * BlinkThread flips this every blinkInterval, and onDraw draws the highlight only while it is
     * true.
     */
    private var blinkVisible = false
    /**
     * The outline of the AF stroke in progress. onDraw draws it over the bitmap until pen-up
     * commits it to canvas and clears it.
     */
    private var strokePath: Path? = null

    @JvmField val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    @JvmField val dotRenderer = StrokeRenderer()
    private val backupRenderer = StrokeRenderer()
    /**
     * The threshold compared with the book's realWidth in loadBitmap: 21.6 * 10 = 216.
     * loadBitmap's parameter of the same name shadows it, hence this.maxWidth there.
     */
    private val maxWidth = (21.6 * 10).toFloat()
    /**
     * View pixels per paper unit. It starts at -1 until a loader or setBlankPage sets it.
     */
    @JvmField var scale = -1.0f
    /**
     * Only loadBitmap sets this, to 1. drawLabel and the highlight border width multiply by it.
     */
    private var zoom = 1.0f
    /**
     * The base width for AF outlines: strokeSize is strokeWidth * scale / 1.8, so 0.5 at scale 3.6
     * gives 1.0 pixel.
     */
    private var strokeWidth = 0.5f
    private val fillPaint = Paint()
    private val textPaint = TextPaint()
    /**
     * The highlight border is this ratio times scale times zoom wide, e.g. 0.5 * 4 * 1 = 2 pixels.
     */
    private val highlightStrokeRatio = 0.5f
    private val highlightPaint = Paint()
    /**
     * Milliseconds between highlight toggles, so one on/off cycle takes 1600 ms.
     */
    private val blinkInterval = 800L
    /**
     * Returned from onTouchEvent. setBlankPage turns it off, and a view that returns false for
     * ACTION_DOWN gets none of the rest of that gesture, so no ACTION_UP arrives either.
     */
    private var touchEnabled = true
    /**
     * The CLEAR mode wipes pixels to transparent. drawLabel uses it to erase a label's area.
     */
    private val eraserPaint = Paint()
    private val rectList = ArrayList<RectF>()
    private var drawType = DrawType.DEFAULT
    /**
     * Dots of the AF stroke being built, already scaled to view pixels. Cleared on pen-up.
     */
    private val pendingDots = ArrayList<DotUnit>()

    init{
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        // ScreenInfo.screenWidth is shared across views. It is filled from this context's display
        // metrics only while it is not yet positive.
        if (ScreenInfo.screenWidth <= 0) {
            ScreenInfo.screenWidth = context.resources.displayMetrics.widthPixels
        }
        if (ScreenInfo.screenWidth <= 0) {
            ScreenInfo.screenWidth = context.resources.displayMetrics.widthPixels
        }
        val metrics = DisplayMetrics()
        defaultDisplay.getMetrics(metrics)
        val widthInches = (metrics.widthPixels / metrics.xdpi).toDouble()
        Math.sqrt(
            (Math.pow(widthInches, 2.0).toFloat()
                    + Math.pow((metrics.heightPixels / metrics.ydpi).toDouble(), 2.0).toFloat()).toDouble()
        )
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
        strokePaint.isAntiAlias = true
        // -0x1000000 is the ARGB int 0xFF000000, opaque black, the same value as Color.BLACK.
        strokePaint.color = -0x1000000
        strokePaint.isDither = true
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.strokeCap = Paint.Cap.ROUND
        fillPaint.color = Color.parseColor("#FC8916")
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        // -0x1 is 0xFFFFFFFF, opaque white.
        textPaint.color = -0x1
        // 12 dp truncated to whole pixels after adding 0.5, e.g. density 2.75 gives 33.5 and then
        // 33. drawLabel overwrites this size each time.
        textPaint.textSize = (context.resources.displayMetrics.density * 12.0f + 0.5f).toInt().toFloat()
        textPaint.textAlign = android.graphics.Paint.Align.CENTER
        textPaint.isAntiAlias = true
        textPaint.isFakeBoldText = false
        highlightPaint.style = Paint.Style.STROKE
        highlightPaint.color = Color.parseColor("#FE8110")
        eraserPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    /**
     * AF outlines are closed shapes, so strokePaint switches to FILL with zero width. After that,
     * setStrokeWidth changes new outlines only through strokeWidth, because a filled paint ignores
     * its own width.
     */
    private fun setDrawType(type: DrawType){
        this.drawType = type
        if(this.drawType == DrawType.AF){
            strokePaint.strokeWidth = 0f
            strokePaint.style = Paint.Style.FILL
        }
    }

    /**
     * Stores a mutable ARGB_8888 copy of the page bitmap as snapshot 0 of the cache. If the list
     * is empty it adds a new entry built from the paper and book ids; otherwise it swaps only that
     * entry's bitmap. cache and bitmap must both be non-null.
     */
    fun captureToCache() {
        val list = cache!!.snapshots
        // Because the snapshot holds a copy, later drawing on canvas does not reach it.
        val bitmap = bitmap!!.copy(Bitmap.Config.ARGB_8888, true)
        if (list.isEmpty()) {
            list.add(
                PageSnapshot(
                    0,
                    bookPaper.paperId,
                    bitmap,
                    bookPaper.bookId,
                    null
                )
            )
        } else {
            val firstSnapshot = list[0]
            firstSnapshot.bitmap = bitmap
        }
    }


    /**
     * Needs a laid-out view: Bitmap.createBitmap throws IllegalArgumentException when width or
     * height is 0, as it is before the first layout.
     */
    fun initBitmapCanvas(){
        bitmap = Bitmap.createBitmap(this.width,this.height,Bitmap.Config.ARGB_8888)
        canvas = Canvas(bitmap!!)
        canvas!!.drawColor(Color.TRANSPARENT)
        canvas?.drawFilter = PaintFlagsDrawFilter(0, 0)
        postInvalidate()
    }

    /**
     * Multiplies x and y of dot.copy() by scale. Example: scale 3 maps (10, 20) to (30, 60).
     */
    fun scaleDot(dot:DotUnit):DotUnit{
        val result = dot.copy()
        result.x = dot.x * scale
        result.y = dot.y * scale
        return result
    }

    /**
     * The page rectangle is looked up only when allowHighlight is set and rectId is 1 or more. A
     * VIDEO rectangle takes the dot and reports pen-up to the listener without drawing; COMMIT
     * reports the dot and draws it; other types only draw. If no rectangle is found, the method
     * returns without drawing. markPlaying becomes drawDot's second argument.
     */
    fun handleDot(dot: DotUnit, allowHighlight: Boolean = false, markPlaying: Boolean = true) {
        // 原始坐标直接检测，不依赖 scale 换算
        if(allowHighlight && dot.rectId >= 1){
            val rect = BookRegistry.instance.findRectAt(dot)
            if (rect != null) {
                val rt = rect.rectType
                if (rt == BookPagerRectType.VIDEO.value) {
                    // 视频区域：抬笔时回调，不画笔迹
                    if (dot.type == DotUnit.DotType.PEN_UP) {
                        listener?.onVideoRect(rect.contentIndex, rect)
                    }
                } else if (rt == BookPagerRectType.COMMIT.value) {
                    // 提交区域：通知监听器并画笔迹
                    if (allowHighlight) {
                        listener?.onCommitDot(dot)
                    }
                    drawDot(dot, markPlaying)
                } else {
                    // 其他区域：正常画笔迹
                    drawDot(dot, markPlaying)
                }
            }
            return
        }
        // 未检测区域或不在区域内：正常画笔迹
        drawDot(dot, markPlaying)
    }

    /**
     * Appends a view-pixel dot to pendingDots. When shouldFlush is set or the dot is a pen-up, it
     * rebuilds strokePath from all pending dots. On pen-up the path is drawn into canvas and the
     * buffer is reset, and between flushes onDraw shows the last path built.
     */
    fun addDotToStroke(dot: DotUnit, shouldFlush: Boolean) {
        // 坐标为零的点不进入笔画
        if (dot.x == 0f && dot.y == 0f) return
        if (pendingDots.isNotEmpty()) {
            val last = pendingDots.last()
            // 判断dot与last之间的距离是否超过了gap
            if (abs(dot.x - last.x) > scale * 8 || abs(dot.y - last.y) > scale * 8) {
                // With scale 3 the gap limit is 24 pixels on either axis. A jump from (100, 100)
                // to (130, 105) re-adds the previous dot as a pen-up, which draws and clears the
                // buffer, and the new dot then opens a fresh stroke.
                last.type = DotUnit.DotType.PEN_UP
                addDotToStroke(last, true)
                dot.type = DotUnit.DotType.PEN_DOWN
            }
        }

        // Pen types 4 and 0 take force from lineWidth, e.g. lineWidth 255 gives 224 * 1024 =
        // 229376. Other types rescale by 1024/1023 and truncate, so 1023 becomes 1024.
        if (dot.penType == 4 || dot.penType == 0) {
            dot.force = (dot.lineWidth * 224 / 255 * 1024).toFloat()
        } else {
            dot.force = ((dot.force / 1023 * 1024).toInt()).toFloat()
        }
        pendingDots.add(dot)
        if (shouldFlush || dot.type == DotUnit.DotType.PEN_UP) {
            // Outline width in view pixels: strokeWidth 0.5 at scale 3.6 gives 1.0.
            val strokeSize = strokeWidth.toDouble() * scale / 1.8f
            val spline: ArrayList<MutableList<Double>>?
            if (pendingDots.size < 2) {
                spline = null
            } else {
                // 由点位生成笔画轮廓：左侧边、末端、反向右侧边、起点半圆
                var leftPoints = ArrayList<MutableList<Double>>()
                val rightPoints = ArrayList<MutableList<Double>>()
                val endPoints = ArrayList<MutableList<Double>>()
                val capPoints = ArrayList<MutableList<Double>>()
                // Only a finished stroke puts its last sample exactly on the last dot; an
                // unfinished one keeps easing toward it.
                val isComplete = pendingDots.last().type == DotUnit.DotType.PEN_UP
                val points = ArrayList<StrokePoint>()
                // Each dot's force is averaged with the running value and then divided by 1024.
                // Forces 1024 then 512 give pressures 1.0 and 0.75.
                var force = pendingDots[0].force
                points.add(StrokePoint(pendingDots[0].x / 1.0, pendingDots[0].y / 1.0, (force / 1024.0f).toDouble()))
                for (index in 1 until pendingDots.size) {
                    force = (pendingDots[index].force + force) / 2.0f
                    points.add(
                        StrokePoint(pendingDots[index].x / 1.0, pendingDots[index].y / 1.0, (force / 1024.0f).toDouble())
                    )
                }
                val size = strokeSize / 1.0
                val segments = ArrayList<StrokeData>()
                val samples = ArrayList<StrokePoint>()
                if (points.isNotEmpty()) {
                    for (index in 0 until points.size) {
                        samples.add(StrokePoint(points[index].x, points[index].y, points[index].pressure))
                    }
                    // Two samples are replaced by the start plus four points from
                    // VectorMath.moveTowardPoint at fractions 0.25 to 1.0, so smoothing has five
                    // points to work with.
                    if (samples.size == 2) {
                        val end = samples[1]
                        samples.removeAt(1)
                        val start = arrayListOf(samples[0].x, samples[0].y)
                        for (step in 1 until 5) {
                            val lerp = VectorMath.moveTowardPoint(start, end, step / 4.0)
                            samples.add(StrokePoint(lerp[0], lerp[1], end.pressure))
                        }
                    }
                    if (samples.size == 1) {
                        for (step in 1 until 5) {
                            samples.add(StrokePoint(samples[0].x + step, samples[0].y + step, samples[0].pressure))
                        }
                    }
                    // Segment 0 gets a placeholder vector of (1, 1). It is overwritten with
                    // segment 1's vector when there is one.
                    val firstPoint = arrayListOf(samples[0].x, samples[0].y)
                    val firstVector = arrayListOf(1.0, 1.0)
                    segments.add(StrokeData(firstPoint, samples[0].pressure, firstVector, 0.0, 0.0))
                    var previous = segments[0]
                    val lastSampleIndex = samples.size - 1
                    var runningLength = 0.0
                    var started = false
                    // Each later sample is eased from the previous kept point by factor 0.575, and
                    // repeats of the previous point are skipped. Until the running length reaches
                    // size, non-final points are also skipped, so tiny steps at the start do not
                    // each become a segment.
                    for (index in 1 until samples.size) {
                        val point: MutableList<Double> = if (isComplete && index == lastSampleIndex) {
                            val sample = samples[index]
                            arrayListOf(sample.x, sample.y)
                        } else {
                            VectorMath.moveTowardPoint(previous.point, samples[index], 0.575)
                        }
                        val prevPoint = previous.point
                        if (prevPoint[0] == point[0] && prevPoint[1] == point[1]) continue
                        val distance = Math.hypot(point[1] - prevPoint[1], point[0] - prevPoint[0])
                        if (!started || lastSampleIndex <= 10 || index >= lastSampleIndex - 3 || !(distance < 0.0)) {
                            runningLength += distance
                            if (index < lastSampleIndex && !started) {
                                if (runningLength < size) continue
                                started = true
                            }
                            // A negative pressure falls back to 0.5.
                            val pressure = if (samples[index].pressure >= 0.0) samples[index].pressure else 0.5
                            val vector = VectorMath.normalize(VectorMath.subtract(prevPoint, point))
                            previous = StrokeData(point, pressure, vector, distance, runningLength)
                            segments.add(previous)
                        }
                    }
                    if (segments.size > 1) {
                        segments[0].vector = segments[1].vector
                    }
                }
                if (segments.size != 0) {
                    val lastSegmentIndex = segments.size - 1
                    val totalLength = segments[lastSegmentIndex].runningLength
                    // Raised to the power 1, this is simply half the stroke size. With size 1.0,
                    // side points closer than 0.5 pixels to the previous point on that side are
                    // dropped below.
                    val minDistance = Math.pow(size * 0.5, 1.0)
                    leftPoints.clear()
                    rightPoints.clear()
                    val headSegments = segments.subList(0, Math.min(segments.size, 10))
                    val headPressure = headSegments[0].pressure
                    for (index in headSegments.indices) {
                        val pressure = headSegments[index].pressure
                    }
                    // Pressure p maps to radius (0.25 + 0.5p) * size. So p = 1 gives 0.75 size, p
                    // = 0.5 gives 0.5 size and p = 0 gives 0.25 size.
                    var radius = (0.5 - (0.5 - segments[lastSegmentIndex].pressure) * 0.5) * size
                    var prevVector = segments[0].vector
                    var lastLeft: MutableList<Double> = segments[0].point
                    var lastRight: MutableList<Double> = lastLeft
                    var firstRadius = 0.0
                    for (index in 0 until segments.size) {
                        val segment = segments[index]
                        val point = segment.point
                        val vector = segment.vector
                        // Segments closer than 3 pixels to the stroke's end are skipped, except
                        // the last one.
                        if (index >= segments.size - 1 || totalLength - segment.runningLength >= 3.0) {
                            val pointRadius = (0.5 - (0.5 - segment.pressure) * 0.5) * size
                            if (firstRadius == 0.0) {
                                firstRadius = pointRadius
                            }
                            val taperStart = if (segment.runningLength < 0.0) {
                                val t = segment.runningLength / 0.0
                                t * (2.0 - t)
                            } else {
                                1.0
                            }
                            val remaining = totalLength - segment.runningLength
                            // The end taper is (t - 1)^3 + 1 with t = remaining / 2. Only the last
                            // segment reaches this branch, with remaining 0, so its factor is 0
                            // and the radius drops to the 0.01 floor.
                            val taperEnd = if (remaining < 2.0) {
                                val t = remaining / 2.0
                                val u = t + -1.0
                                (t - 1.0) * u * u + 1.0
                            } else {
                                1.0
                            }
                            radius = Math.max(0.01, Math.min(taperStart, taperEnd) * pointRadius)
                            if (index != segments.size - 1) {
                                val nextVector = segments[index + 1].vector
                                val dotProduct = nextVector[1] * vector[1] + nextVector[0] * vector[0]
                                // A negative dot product means the direction turns by more than 90
                                // degrees. The points below are rotated in steps of 1/13 of a half
                                // turn.
                                if (dotProduct < 0.0) {
                                    // 方向反转：用半圆连接两侧
                                    val offset = VectorMath.multiply(VectorMath.perpendicular(prevVector), radius)
                                    var step = 0.0
                                    while (step <= 1.0) {
                                        lastLeft = VectorMath.rotateAround(VectorMath.subtract(point, offset), point, Math.PI * step, 1.0)
                                        leftPoints.add(lastLeft)
                                        lastRight = VectorMath.rotateAround(VectorMath.add(point, offset), point, -step * Math.PI, 1.0)
                                        rightPoints.add(lastRight)
                                        step += 0.07692307692307693
                                    }
                                } else {
                                    // Otherwise one left and one right point are set at radius
                                    // from the segment point. They lie along a perpendicular to
                                    // nextVector bent by the direction change weighted with the
                                    // dot product.
                                    val diff = arrayListOf(vector[0] - nextVector[0], vector[1] - nextVector[1])
                                    val offset = VectorMath.multiply(VectorMath.perpendicular(VectorMath.add(nextVector, VectorMath.multiply(diff, dotProduct))), radius)
                                    val left = VectorMath.subtract(point, offset)
                                    // Segments 0 and 1 skip the distance check; later ones add a
                                    // point only if it moved more than minDistance from the last
                                    // point on that side.
                                    if (index <= 1 || VectorMath.distance(lastLeft, left) > minDistance) {
                                        leftPoints.add(left)
                                        lastLeft = left
                                    }
                                    val right = VectorMath.add(point, offset)
                                    if (index <= 1 || VectorMath.distance(lastRight, right) > minDistance) {
                                        rightPoints.add(right)
                                        lastRight = right
                                    }
                                    prevVector = vector
                                }
                            } else {
                                // The last segment adds its two side points without the distance
                                // check.
                                val offset = VectorMath.multiply(VectorMath.perpendicular(vector), radius)
                                leftPoints.add(VectorMath.subtract(point, offset))
                                rightPoints.add(VectorMath.add(point, offset))
                            }
                        }
                    }
                    val start = segments[0].point
                    // A one-segment stroke gets an end offset by (1, 1) from the start, so a
                    // direction can be computed.
                    val end: MutableList<Double> = if (segments.size > 1) {
                        segments[lastSegmentIndex].point
                    } else {
                        VectorMath.add(segments[0].point, arrayListOf(1.0, 1.0))
                    }
                    capPoints.clear()
                    endPoints.clear()
                    if (segments.size == 1 && isComplete) {
                        // 只有一段的完整笔画画成圆点
                        val capRadius = if (firstRadius <= 0.0 && radius <= 0.0) -0.0 else -1.0
                        // The outline becomes points rotated around start in steps of 1/13 of a
                        // full turn, beginning one unit to the side of start.
                        val center = VectorMath.add(start, VectorMath.multiply(VectorMath.normalize(VectorMath.perpendicular(VectorMath.subtract(start, end))), capRadius))
                        leftPoints = ArrayList()
                        var step = 0.07692307692307693
                        while (step <= 1.0) {
                            leftPoints.add(VectorMath.rotateAround(center, start, 6.283185307179586 * step, 1.0))
                            step += 0.07692307692307693
                        }
                    } else {
                        // Longer strokes get a start cap: rightPoints[0] rotated around start
                        // through a half turn. The outline is then the left side, the end point,
                        // the right side reversed and the start cap, forming one loop.
                        if (segments.size != 1) {
                            var step = 0.07692307692307693
                            while (step <= 1.0) {
                                capPoints.add(VectorMath.rotateAround(rightPoints[0], start, Math.PI * step, 1.0))
                                step += 0.07692307692307693
                            }
                            val lastVector = segments.last().vector
                            val reversed = arrayListOf(-lastVector[0], -lastVector[1])
                            val perpendicular = arrayListOf(reversed[1], -reversed[0])
                            endPoints.add(end)
                        }
                        Collections.reverse(rightPoints)
                        leftPoints.addAll(endPoints)
                        leftPoints.addAll(rightPoints)
                        leftPoints.addAll(capPoints)
                    }
                } else {
                    leftPoints = ArrayList()
                }
                for (index in 0 until leftPoints.size) {
                    val item = leftPoints[index]
                    item[0] = item[0] * 1.0
                    item[1] = item[1] * 1.0
                }
                spline = leftPoints
            }
            if(spline != null && spline.isNotEmpty()){
                val path = Path()
                val lastIndex = spline.size - 3
                val updatePointIndex = spline.size - 2
                // Fewer than three outline points give a circle of radius strokeSize around the
                // first point.
                if (spline.size < 3) {
                    val rawPoint = spline[0]
                    val cx =  rawPoint[0]
                    val cy =  rawPoint[1]
                    val rectF = RectF()
                    val scale: Float = (1.0f).toDouble().toFloat()
                    rectF.left = ((cx - strokeSize) * scale).toFloat()
                    rectF.top = ((cy - strokeSize) * scale).toFloat()
                    rectF.right = ((cx + strokeSize) * scale).toFloat()
                    rectF.bottom = ((cy + strokeSize) * scale).toFloat()

                    path.addOval(rectF, Path.Direction.CW)
                } else {
                    // The path starts at point n-3 and curves through n-2, then walks from index 0
                    // to the end. Each quadTo uses a point as its control and the midpoint to the
                    // next point as its end, so every corner is rounded; with n = 5 the order is
                    // p2, p3, p0 to p4.
                    var drawItem: MutableList<Double> = spline[updatePointIndex]
                    val it: MutableList<Double> = spline[lastIndex]
                    var startX = it[0]
                    var startY = it[1]
                    var endX = drawItem[0]
                    var endY = drawItem[1]

                    val scale: Float = (1.0f).toDouble().toFloat()
                    path.moveTo((startX * scale).toFloat(), (startY * scale).toFloat())
                    val drawItems = spline.listIterator()
                    while(drawItems.hasNext()){
                        val intermediateX0 = startX * scale
                        val intermediateY0 = startY * scale
                        val intermediateX1 = endX * scale
                        val intermediateY1 = endY * scale
                        path.quadTo(
                            intermediateX0.toFloat(),
                            intermediateY0.toFloat(),
                            ((intermediateX0 + intermediateX1) / 2.0f).toFloat(),
                            ((intermediateY0 + intermediateY1) / 2.0f).toFloat()
                        )
                        val nextItem = drawItems.next()
                        startX = drawItem[0]
                        startY = drawItem[1]
                        endX = nextItem[0]
                        endY = nextItem[1]
                        drawItem = nextItem
                    }
                }
                // strokePath is replaced on every flush, and onDraw shows it until pen-up.
                this.strokePath = path
            }
            if (dot.type == DotUnit.DotType.PEN_UP) {
                if(this.strokePath != null){
                    // 抬笔时将笔画绘制到 canvas
                    canvas?.drawPath(strokePath!!,strokePaint)
                }
                // On pen-up the buffer and path are cleared even when no path was built, so the
                // next dot starts a new stroke.
                pendingDots.clear()
                strokePath = null
            }
        }
    }

    /**
     * Scales the dot to view pixels and clears the highlight if the dot falls inside it. In AF
     * mode allowHighlight acts as the flush flag, and handleDot passes markPlaying here, which
     * defaults to true, so each dot rebuilds and shows the path. In DEFAULT mode the dot is
     * rendered straight into canvas.
     */
    fun drawDot(dot: DotUnit, allowHighlight: Boolean) {
        val scaled = scaleDot(dot)
        // 如果有高亮矩形且当前笔迹落在高亮矩形内，清除高亮
        if (highlightRect != null && highlightRect!!.contains(scaled.x, scaled.y)) {
            highlightRect = null
            blinkVisible = false
            // Only running goes false here. The thread keeps its outer loop and resumes when
            // showHighlight sets running again.
            blinkThread?.running = false
        }
        if(drawType == DrawType.AF){
            addDotToStroke(scaled,allowHighlight)
            // Without a flush, the view is invalidated only on pen-up.
            if(allowHighlight || dot.type == DotUnit.DotType.PEN_UP){
                postInvalidate()
            }
        }else{
            // 用 StrokeRenderer 绘制单个点位到 canvas 缓冲
            canvas?.let { dotRenderer.render(it, scaled, strokePaint, scale) }
            postInvalidate()
        }
    }

    /**
     * Returns a mutable copy, or null before any page is set, so callers can keep it while drawing
     * continues.
     */
    fun getBitmap(): Bitmap? = bitmap?.copy(Bitmap.Config.ARGB_8888, true)

    /**
     * Draws a pill-shaped label under the rectangle. The pill is scale * 4.8 * zoom high with side
     * margins of scale / 2, and the text is 4/5 of that height for one character, 3/5 otherwise.
     * Scale 4 and zoom 1 give a 19.2 pixel pill with 15.36 or 11.52 pixel text.
     */
    fun drawLabel(label: String, color: Int, rectF: RectF){
        val scaledRect = RectF(
            rectF.left * scale,
            rectF.bottom * scale,
            rectF.right * scale,
            rectF.bottom * scale
        )
        // fillPaint keeps this colour after the call.
        fillPaint.color = color
        val fixSize = scale * 4.8f * zoom
        textPaint.textSize = fixSize * (if(label.length == 1) 4.0f else 3.0f) / 5.0f
        val fontMetrics = textPaint.fontMetrics
        // Added to the pill's centre, this offset puts the middle of the text's height on that
        // centre.
        val baseline =
            (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        val margin = scale / 2.0f
        val bgRect = RectF(scaledRect)
        bgRect.left = scaledRect.left + margin
        bgRect.right = scaledRect.right - margin
        bgRect.top = scaledRect.bottom
        bgRect.bottom = bgRect.top + fixSize
        if (rectList.contains(rectF)) {
            this.canvas?.drawRect(scaledRect, eraserPaint)
        }
        canvas?.drawRoundRect(bgRect, bgRect.height() / 2, bgRect.height() / 2, fillPaint)
        val centerY = bgRect.centerY() + baseline
        canvas?.drawText(label, bgRect.centerX(), centerY, textPaint)
        postInvalidate()
    }

    /**
     * Converts the paper rectangle to view pixels and shows it. It starts the blink thread on
     * first use and resumes it afterwards, reusing one thread until release.
     */
    fun showHighlight(rectF: RectF) {
        if (highlightRect == null) {
            highlightRect = RectF()
        }
        // 原始坐标按 scale 换算到画布坐标
        highlightRect?.apply {
            left = rectF.left * scale
            right = rectF.right * scale
            top = rectF.top * scale
            bottom = rectF.bottom * scale
        }
        blinkVisible = true
        postInvalidate()

        // A Thread can be started only once, so later calls set running instead.
        if (blinkThread == null) {
            blinkThread = BlinkThread().apply {
                running = true
            }
            blinkThread?.start()
        } else {
            blinkThread?.running = true
        }
    }

    /**
     * Draws the page bitmap, then (in AF mode) the outline still being built, then the highlight
     * border while blinkVisible is true. strokePaint is also used for the bitmap, so its alpha
     * applies to the page.
     */
    override fun onDraw(canvas: Canvas) {
        val bitmap = this.bitmap
        // Drawing a recycled bitmap throws, so it is skipped.
        if ( bitmap != null && !bitmap.isRecycled) {
            canvas.drawBitmap(bitmap, 0f, 0f,strokePaint)
        }
        if(drawType == DrawType.AF){
            if (strokePath != null) {
                canvas.drawPath(strokePath!!,strokePaint)
            }
        }
        // 绘制高亮框
        val hr = highlightRect
        if (hr != null && blinkVisible) {
            highlightPaint.strokeWidth = highlightStrokeRatio * scale * zoom
            canvas.drawRect(hr, highlightPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_UP is acted on, and only when a listener is set. Example: a tap at (300,
        // 450) with scale 3 is looked up as paper point (100, 150); word-like types go to
        // onWordRect and VIDEO goes to onVideoRect.
        if (event != null && (event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            if (listener != null) {
                val x = event.x
                val y = event.y
                val dot = DotUnit()
                dot.bookId = bookPaper.bookId
                dot.pageId = bookPaper.paperId
                dot.x = x / scale
                dot.y = y / scale
                val rect = BookRegistry.instance.findRectAt(dot)
                if (rect != null) {
                    val rt = rect.rectType
                    if (rt == BookPagerRectType.WORD.value ||
                        rt == BookPagerRectType.WORD_MULTIPLE.value ||
                        rt == BookPagerRectType.WORD_FREE.value ||
                        rt == BookPagerRectType.NUMBER.value ||
                        rt == BookPagerRectType.ABC.value ||
                        rt == BookPagerRectType.CHINESE_STROKE.value ||
                        rt == BookPagerRectType.CHINESE_STROKE_ORDER.value ||
                        rt == BookPagerRectType.CHINESE_COMPONENT.value
                    ) {

                        listener?.onWordRect(rect)
                    } else if (rt != BookPagerRectType.STROKE.value && rt == BookPagerRectType.VIDEO.value) {
                        listener?.onVideoRect(rect.contentIndex, rect)
                    }
                }
            }
        }
        return touchEnabled
    }

    /**
     * Clears the global dot handler and stops and drops the blink thread. If a cache is bound, it
     * then stores the page snapshot and saves the strokes of PenCacheManager.cacheData.
     * captureToCache asserts bitmap is non-null, so a page must have been set first.
     */
    fun release(){
        PenDrawConfig.dotHandler = null
        blinkThread?.running = false
        // The interrupt ends the thread both when it is sleeping and when it is looping with
        // running false.
        blinkThread?.interrupt()
        blinkThread = null
        if(cache == null){
            return
        }
        captureToCache()
        // This acts on cacheData, the model most recently bound by any view, which need not be
        // this.cache.
        PenCacheManager.instance.cacheData?.let {
            it.strokeListener = null
            it.refreshListener = null
            it.saveStroke(it.collectStrokes(), true, false, null)
        }
    }

    /** The write screen's name for loadBitmap (androidx.room.o_2 kind 8). */
    fun showPaper(maxWidth: Int, bitmap: Bitmap, mBookPaper: BookPaper, callback: RectListener?) = loadBitmap(maxWidth, bitmap, mBookPaper, callback)

    /**
     * Fits the page to maxWidth pixels, or wider for big books, derives scale from it and sizes
     * the view to match. Example: realWidth 300 with maxWidth 1000 gives 300 / 216 * 1000 ≈ 1388.9
     * and scale ≈ 4.63, while realWidth 200 gives 1000 and scale 5. Height keeps the bitmap's
     * aspect ratio.
     */
    fun loadBitmap(maxWidth: Int, bitmap: Bitmap, mBookPaper: BookPaper, callback: RectListener?){
        setDrawType(DrawType.AF)
        // A recycled source bitmap leaves everything unchanged except drawType.
        if(bitmap.isRecycled){
            return
        }
        this.bigPaper = false
        this.listener = callback
        this.bookPaper = mBookPaper
        // The book must be registered; otherwise the non-null assertion throws
        // NullPointerException.
        val paper = BookRegistry.instance.findBookById(bookPaper.bookId)!!
        val paperWidth = paper.realWidth
        this.zoom = 1.0f
        val scaledWidth: Float
        if(paperWidth > this.maxWidth){
            this.bigPaper = true
            scaledWidth = paperWidth / this.maxWidth * maxWidth
        } else {
            scaledWidth = maxWidth.toFloat()
        }
        val scaledHeight = bitmap.height * scaledWidth / bitmap.width
        this.scale = scaledWidth / paperWidth
        this.highlightRect = null
        val targetWidth = scaledWidth.toInt()
        val targetHeight = scaledHeight.toInt()
        this.bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
        canvas = Canvas(this.bitmap!!)
        canvas!!.drawFilter = PaintFlagsDrawFilter(0, 0)
        // setLayoutParams requests a layout, so the view takes the bitmap's size on the next pass.
        layoutParams = FrameLayout.LayoutParams(targetWidth, targetHeight)
        invalidate()
    }

    /**
     * Uses the view's current width and leaves the view's size as it is. scale maps rectF's width
     * onto it, so width 1080 and a rectF 216 wide give scale 5. bookPaper is kept when register is
     * null.
     */
    fun loadScaledBitmap(bitmap: Bitmap, register: BookPaper?, rectF: RectF) {
        setDrawType(DrawType.AF)
        if(bitmap.isRecycled){
            return
        }
        this.bigPaper = false
        if(register != null){
            this.bookPaper = register
        }
        this.scale = width / rectF.width()
        this.highlightRect = null
        // Integer arithmetic multiplies before dividing, e.g. 1500 * 1080 / 1000 = 1620.
        val maxHeight = bitmap.height * width / bitmap.width
        this.bitmap = Bitmap.createScaledBitmap(bitmap, width, maxHeight, true)
        canvas = Canvas(this.bitmap!!)
        canvas!!.drawFilter = PaintFlagsDrawFilter(0, 0)
        invalidate()
    }

    /**
     * Starts an empty transparent page at scale = width / pageWidth and turns off touch handling.
     * Like initBitmapCanvas, it needs a laid-out view.
     */
    fun setBlankPage(register: BookPaper, pageWidth: Float) {
        setDrawType(DrawType.AF)
        this.touchEnabled = false
        this.bigPaper = false
        this.bookPaper = register
        this.scale = width / pageWidth
        this.highlightRect = null
        initBitmapCanvas()
    }

    /**
     * Also writes PenDrawConfig.strokeWidth, which is global. The next AF flush picks the new
     * width up through strokeSize.
     */
    fun setStrokeWidth(width: Float) {
        this.strokeWidth = width
        this.strokePaint.strokeWidth = width
        PenDrawConfig.strokeWidth = width
    }

    fun setBigPaper(isBigPaper: Boolean) {
        this.bigPaper = isBigPaper
    }

    /**
     * onWordRect comes from taps. onVideoRect comes from taps and from pen-up in VIDEO rectangles.
     * onCommitDot comes from pen dots in COMMIT rectangles and has an empty default.
     */
    interface RectListener {
        fun onWordRect(rect: BookPagerRect)
        fun onVideoRect(contentIndex: Int, rect: BookPagerRect?)
        fun onCommitDot(dot: DotUnit) {}
    }

    /**
     * An inner class, so it can flip the view's blinkVisible and call postInvalidate, which may be
     * called off the UI thread.
     */
    inner class BlinkThread : Thread() {
        @Volatile
        var running = true
        override fun run() {
            // The outer loop keeps the thread alive after running goes false, and an interrupt
            // ends the thread.
            while (!isInterrupted) {
                try {
                    while (running) {
                        // The thread sleeps before each toggle. showHighlight has already set
                        // blinkVisible to true, so the box appears first and the first toggle
                        // hides it.
                        sleep(blinkInterval)
                        blinkVisible = !blinkVisible
                        postInvalidate()
                    }
                } catch (e: InterruptedException) { return }
            }
        }
    }
}

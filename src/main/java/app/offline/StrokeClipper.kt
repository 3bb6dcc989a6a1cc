package app.offline

import android.graphics.RectF
import app.collections.ListUtils
import com.welrora.drameren.model.DotUnit
import com.welrora.drameren.model.PenDot
import com.welrora.drameren.model.PenStroke
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Clips every stroke to the rectangle one segment at a time. All work happens on a serialized
 * copy, so the caller's strokes and points are not changed.
 */
object StrokeClipper {

    /**
     * 将笔迹裁剪到指定矩形绘制区域内。
     *
     * 此方法基于 Cohen-Sutherland 区域码处理笔迹点完全在区域内、完全在区域外以及与区域边界相交的情况。
     *
     * @param penStrokeList 原始的、待裁剪的笔迹列表。每个笔迹是一个包含点序列的集合。
     * @param rectF 定义裁剪边界的矩形区域。
     * @return 包含裁剪后笔迹的列表。一个原始笔迹可能因为其点被裁剪而在输出列表中生成多个（或零个）新的笔迹段。
     */
    @JvmStatic
    fun clipStrokes(penStrokeList: ArrayList<PenStroke>, rectF: RectF): ArrayList<PenStroke> {
        // 用于存放所有被裁剪后生成的新笔迹
        val result: ArrayList<PenStroke> = ArrayList()

        // 通过序列化深拷贝笔迹列表，避免修改原始数据
        val tempDotList = try {
            // 1. 将对象转换为字节数组
            val byteArrayOutputStream = ByteArrayOutputStream()
            // The serialization round trip needs PenStroke, PenDot and everything they reference
            // to be Serializable. Otherwise the exception goes to the catch below.
            val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
            objectOutputStream.writeObject(penStrokeList) // 将原始对象写入流
            val byteArray = byteArrayOutputStream.toByteArray()

            // 2. 从字节数组还原为新对象
            val byteArrayInputStream = ByteArrayInputStream(byteArray)
            val objectInputStream = ObjectInputStream(byteArrayInputStream)
            @Suppress("UNCHECKED_CAST")
            objectInputStream.readObject() as MutableList<PenStroke> // 读取新对象
        } catch (e: Exception) {
            e.printStackTrace() // 打印错误日志，方便调试
            // When the copy fails, the loop has nothing to visit, so the method returns an empty
            // list instead of the unclipped strokes.
            ArrayList() // 克隆失败时返回一个空的列表
        }

        for (penStroke in tempDotList) {
            val clippedPoints: MutableList<PenDot> = ArrayList<PenDot>()
            var currentResultStroke: PenStroke? = null // 初始化为 null，表示当前没有正在构建的笔迹段
            val list = ArrayList<PenStroke>()

            // 遍历当前笔迹中的所有点
            for (i in penStroke.list.indices) {
                // 处理笔迹的中间线段 (非最后一个点)
                if (i < penStroke.list.size - 1) {
                    val currentPoint = penStroke.list[i]
                    val nextPoint = penStroke.list[i + 1]
                    val listTemp = ArrayList<PenDot>()
                    val startPoint = currentPoint.copy()
                    val endPoint = nextPoint.copy()

                    // 预计算线段特征，用于求交点
                    val isVertical = startPoint.x == endPoint.x
                    // 如果是垂直线，斜率无意义，设为0
                    val slope = if (isVertical) 0f else (endPoint.y - startPoint.y) / (endPoint.x - startPoint.x)

                    // 使用 Cohen-Sutherland 算法计算端点的“位置码”
                    val outCode1 = computeOutCode(startPoint.x, startPoint.y, rectF)
                    val outCode2 = computeOutCode(endPoint.x, endPoint.y, rectF)

                    // 【子情况 1】: 线段完全在矩形内部
                    // 如果两个端点的位置码都是 INSIDE (0)，说明线段完全可见
                    if (outCode1 == CODE_INSIDE && outCode2 == CODE_INSIDE) {
                        // Only the start point is added here. The end point is added later, as the
                        // next segment's start or by the last-point branch, so each shared point
                        // appears once.
                        listTemp.add(startPoint)
                    }
                    // 【子情况 2】: 线段完全在矩形外部 (完全剔除)
                    // 如果两个端点的位置码进行按位与运算后不为0，说明它们在同一个外部区域，线段一定不可见
                    else if ((outCode1 and outCode2) != CODE_INSIDE) {
                        // 不做任何事 (Do Nothing)
                    }
                    // 【子情况 3】: 线段部分可见 (需要求交点)
                    else {
                        // 每次处理一个外部点，把它“拉”回到边界上，直到线段可见或被剔除。
                        var code0 = outCode1
                        var code1 = outCode2
                        // Each end is pulled onto at most two edges, so four passes settle the segment.
                        for (attempt in 0..3) {
                        if ((code0 or code1) == CODE_INSIDE || (code0 and code1) != CODE_INSIDE) break
                        val outsideCode = if (code0 != CODE_INSIDE) code0 else code1
                        var intersectX = 0f
                        var intersectY = 0f

                        // 检查外部点位于哪个边界，并利用预计算的特征来求交点
                        if ((outsideCode and CODE_LEFT) != CODE_INSIDE) { // 在左边外部
                            // A vertical segment never reaches this branch: both of its ends carry
                            // the same LEFT or RIGHT bit, so it was rejected above and its
                            // placeholder slope of 0 is not used. Left and right are tested before
                            // top and bottom, so a corner code such as LEFT|TOP clips on the left
                            // edge first and on the top edge in a later pass if still needed.
                            intersectX = rectF.left
                            // Example: start (-10,50), end (10,70), left = 0. The slope is 20/20 =
                            // 1, so intersectY = 50 + 1 * 10 = 60, giving the point (0,60).
                            intersectY = startPoint.y + slope * (intersectX - startPoint.x)
                        } else if ((outsideCode and CODE_RIGHT) != CODE_INSIDE) { // 在右边外部
                            intersectX = rectF.right
                            intersectY = startPoint.y + slope * (intersectX - startPoint.x)
                        } else if ((outsideCode and CODE_TOP) != CODE_INSIDE) { // 在上边外部
                            intersectY = rectF.top
                            // The division by slope never sees 0 here. A horizontal segment has
                            // both ends on the same side of top or bottom, so it was already
                            // rejected as wholly outside.
                            intersectX = if (isVertical) startPoint.x else startPoint.x + (intersectY - startPoint.y) / slope
                        } else if ((outsideCode and CODE_BOTTOM) != CODE_INSIDE) { // 在下边外部
                            intersectY = rectF.bottom
                            intersectX = if (isVertical) startPoint.x else startPoint.x + (intersectY - startPoint.y) / slope
                        }

                        if (code0 != CODE_INSIDE) { // 移动起点
                            startPoint.x = intersectX
                            startPoint.y = intersectY
                            code0 = computeOutCode(startPoint.x, startPoint.y, rectF)
                        } else { // 移动终点
                            endPoint.x = intersectX
                            endPoint.y = intersectY
                            code1 = computeOutCode(endPoint.x, endPoint.y, rectF)
                        }
                        }

                        // 根据哪个端点原本在外部，来重建线段
                        if ((code0 or code1) == CODE_INSIDE) {
                            // The entry point replaces an outside start and is marked PEN_DOWN so
                            // that a new output stroke opens at the edge.
                            if (outCode1 != CODE_INSIDE) {
                                startPoint.type = DotUnit.DotType.PEN_DOWN // 切入点是新笔迹段的起点
                            }
                            listTemp.add(startPoint)
                            // The exit point is marked PEN_UP so the output stroke closes exactly
                            // at the boundary. An inside end point comes from the next segment.
                            if (outCode2 != CODE_INSIDE) {
                                endPoint.type = DotUnit.DotType.PEN_UP // 切出点是新笔迹段的终点
                                listTemp.add(endPoint)
                            }
                        }
                    }
                    // 将处理结果添加到最终输出列表中
                    clippedPoints.addAll(listTemp)
                }
                // 处理笔迹的最后一个点
                else {
                    // RectF.contains treats the right and bottom edges as outside (left <= x <
                    // right, top <= y < bottom). computeOutCode counts a point on any edge as
                    // inside.
                    if (rectF.contains(penStroke.list.get(i).x, penStroke.list.get(i).y)
                    ) { // 如果最后一个点在矩形内
                        clippedPoints.add(penStroke.list.get(i))
                    }
                    // 如果最后一个点在外部，则忽略它
                }
            }

            // 开始根据处理过的点 `clippedPoints` 构建一条或多条新的、有效的笔迹
            if (clippedPoints.size >= 2) { // 至少要有起始点和结束点才能构成有效笔迹
                // Forcing PEN_UP on the last point flushes the open segment. Without it, a stroke
                // ending inside the rectangle would never reach the output.
                clippedPoints.get(clippedPoints.size - 1).type = DotUnit.DotType.PEN_UP // 确保最后一个点是笔抬起状态
                for (point in clippedPoints) {
                    // MOVE or UP points that arrive while no segment is open, either before the
                    // first PEN_DOWN or after a PEN_UP, are dropped by the safe calls.
                    when (point.type) {
                        DotUnit.DotType.PEN_DOWN -> {
                            // 每一个 PEN_DOWN 事件都标志着一段新绘画的开始，创建一个全新的笔迹对象。
                            val json: String = GsonHolder.gson.toJson(penStroke)
                            // The Gson round trip gives each segment its own copy of the stroke's
                            // other fields. The bounds are then set to the clip rectangle and the
                            // copied points are cleared.
                            currentResultStroke = PenStroke.fromJson(json)

                            currentResultStroke?.apply {
                                startX = rectF.left
                                endX = rectF.right
                                startY = rectF.top
                                endY = rectF.bottom
                                this.list?.clear()
                                addDot(point) // 笔锋的类型为down
                            }
                        }

                        DotUnit.DotType.PEN_MOVE -> {
                            // 将中间点添加到当前正在构建的笔迹中
                            currentResultStroke?.addDot(point)
                        }

                        DotUnit.DotType.PEN_UP -> {
                            // 当前笔迹结束，将其添加到结果列表中。
                            currentResultStroke?.addDot(point)
                            if (currentResultStroke != null && currentResultStroke.list.size >= 2) {
                                list.add(currentResultStroke)
                            }
                            // 重置 currentResultStroke，准备好迎接下一笔可能存在的 PEN_DOWN。
                            currentResultStroke = null
                        }

                        else -> {
                        }
                    }
                }
            }
            // 如果笔迹被裁剪后点数不足2个，则它无法构成一条线，直接丢弃。
            else {
                // This clears only the deserialized copy. The caller's stroke keeps its points.
                penStroke.list.clear()
            }
            // One input stroke may add zero, one or several segments here.
            result.addAll(list)

        }

        // 清理掉所有点数不足的笔迹
        ListUtils.removeWhere(result, EmptyStrokeFilter.predicate)
        return result;
    }

    // Cohen-Sutherland 算法的区域码定义
    // 使用位标志，方便进行快速的位运算
    private val CODE_INSIDE = 0 // 0000, 在内部
    /**
     * Each code is a single bit, so codes combine with or. A nonzero "and" of two codes means both
     * ends lie beyond the same edge.
     */
    private val CODE_LEFT = 1   // 0001, 在左边
    private val CODE_RIGHT = 2  // 0010, 在右边
    private val CODE_TOP = 4    // 0100, 在上边
    private val CODE_BOTTOM = 8 // 1000, 在下边

    /**
     * 计算一个点的 Cohen-Sutherland 区域码。
     * @param x 点的 x 坐标
     * @param y 点的 y 坐标
     * @param rect 定义区域的矩形
     * @return 返回该点的区域码
     */
    fun computeOutCode(x: Float, y: Float, rect: RectF): Int {
        // The tests are strict, so a point lying exactly on an edge is inside. Example: for rect
        // (0,0,100,100), the point (-5,120) gives LEFT|BOTTOM = 9.
        var code = CODE_INSIDE  // 初始默认在内部

        // 根据坐标与矩形边界的关系，通过位或来组合区域码
        if (x < rect.left) code = code or CODE_LEFT       // 在左边外部
        else if (x > rect.right) code = code or CODE_RIGHT // 在右边外部

        if (y < rect.top) code = code or CODE_TOP          // 在上边外部
        else if (y > rect.bottom) code = code or CODE_BOTTOM // 在下边外部

        return code
    }

}

/*
 * Gives grid items horizontal gaps, and a bottom gap on every row except the last, then paints
 * those gaps in one colour. getItemOffsets treats the field spanCount as the total horizontal gap
 * between two columns and verticalSpacing as the gap below a row. onDraw fills strips of the same
 * sizes to the right of and below each child.
 */
package app.ui2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ItemSpacingDecoration : RecyclerView.ItemDecoration {
    val dividerPaint: Paint
    val spanCount: Int
    val verticalSpacing: Int

    /**
     * In the one-argument form, the single value serves as both the horizontal and the vertical
     * spacing, and the gaps are painted white.
     */
    constructor(spanCount: Int) : this(spanCount, spanCount, Color.WHITE)

    constructor(spanCount: Int, verticalSpacing: Int, dividerColor: Int) {
        this.spanCount = spanCount
        this.verticalSpacing = verticalSpacing
        dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dividerPaint.color = dividerColor
        dividerPaint.style = Paint.Style.FILL
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        val lm = parent.layoutManager
        // This local is the layout's column count and shadows the field, which acts below as the
        // horizontal gap; other layout managers give -1.
        val spanCount = when (lm) {
            is GridLayoutManager -> {
                lm.spanCount
            }
            is StaggeredGridLayoutManager -> {
                lm.spanCount
            }
            else -> -1
        }
        // 列
        val column = position % spanCount
        // 计算左右边距
        val eachSpace = (spanCount - 1) * this.spanCount / spanCount
        // Splits the gap so neighbouring sides add up to the field value: with 3 columns and a
        // field of 12, eachSpace is 8, so columns 0, 1 and 2 get left/right of 0/8, 4/4 and 8/0.
        val left = column * (this.spanCount - eachSpace)
        val right = eachSpace - left
        val totalCount = parent.adapter!!.itemCount
        // 最后一行不需要下间距
        var isLastRow = false
        if (lm is GridLayoutManager) {
            // Rounds the line count up, so 7 items in 3 columns make 3 lines and only position 6
            // falls on the last one.
            val totalLines = if (totalCount % spanCount != 0) {
                totalCount / spanCount + 1
            } else {
                totalCount / spanCount
            }
            val line = position / spanCount + 1 // 当前位于第几行
            if (line == totalLines) {
                isLastRow = true
            }
        } else if (lm is StaggeredGridLayoutManager) {
            val staggeredGridLayoutManager = lm
            // When vertical, the last row is the final (totalCount-1)%spanCount+1 items: with 7
            // items in 3 spans that is position 6 only, and with 6 items it is positions 3 to 5.
            // When horizontal, it is each position whose next index is a multiple of spanCount.
            val orientation = staggeredGridLayoutManager.orientation
            // 判断方向
            if (orientation == LinearLayoutManager.VERTICAL) {
                // 垂直滚动
                if (position >= totalCount - ((totalCount - 1) % spanCount + 1)) {
                    // 位于最后一行
                    isLastRow = true
                }
            } else {
                // 水平滚动
                if ((position + 1) % spanCount == 0) {
                    // 位于最后一行
                    isLastRow = true
                }
            }
        }
        // Calls Rect's four-argument set with left, a top of 0, right, and the bottom gap.
        outRect[left, 0, right] = if (isLastRow) 0 else verticalSpacing
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // For each child, paints a strip of height verticalSpacing below it and a strip as wide as
        // the field spanCount to its right, reaching down through the vertical gap.
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val params = view.layoutParams as RecyclerView.LayoutParams
            // 绘制可能出现纵向间隙的部分：纵向间距 + 下一个Item上边距 + 下一个ItemDecoration上边距
            c.drawRect(
                view.left.toFloat(),
                (view.bottom + params.bottomMargin).toFloat(),
                view.right.toFloat(),
                (view.bottom + params.bottomMargin + verticalSpacing).toFloat(),
                dividerPaint
            )
            // 绘制可能出现横向间隙的部分：横向间距 + 下一个Item左边距 + 下一个ItemDecoration左边距
            c.drawRect(
                (view.right + params.rightMargin).toFloat(), view.top.toFloat(),
                (view.right + params.rightMargin + spanCount).toFloat(),
                (view.bottom + verticalSpacing).toFloat(),
                dividerPaint
            )
        }
    }
}

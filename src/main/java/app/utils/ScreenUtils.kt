/*
 * Sizes and converts UI dimensions for the current display. scaleToScreen treats a size as a share
 * of a design width and maps it onto the screen's shorter side in dp, while dpToPx and roundToPx
 * turn values into whole pixels. All three read system display density, and scaleToScreen also
 * needs Utils.c to be set first.
 */
package app.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.view.WindowManager
import androidx.activity.Utils

object ScreenUtils{
    /**
     * Width in dp that design sizes are measured against; changing it rescales every later
     * scaleToScreen result.
     */
    var DESIGN_WIDTH=375f

    //计算在目标分辨率下对应size比例
    @JvmStatic
    fun scaleToScreen(size:Float): Float{
        val designWidth= DESIGN_WIDTH
        val scale=size/designWidth
        // A null Utils.c makes this method throw before any display is read.
        var context: Context = Utils.c ?: throw RuntimeException("\u8bf7\u5148\u8c03\u7528Utils.init")

        val point = Point()
        val _window = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getRealSize includes system bars, so the result is the full physical resolution.
        _window!!.getDefaultDisplay().getRealSize(point)
        val screenHeight = point.y
        context = Utils.c ?: throw RuntimeException("\u8bf7\u5148\u8c03\u7528Utils.init")


        val point1 = Point()
        val _window1: WindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        _window1!!.getDefaultDisplay().getRealSize(point1)
        val screenWidth = point1.x
        val density =
            Resources.getSystem().displayMetrics.density
        // Pixel sizes become dp, and the smaller of the two is kept, so portrait and landscape
        // give the same result. Example: 1080x2340 px at density 3 gives 360 and 780, so 360 is
        // used, and a size of 37.5 on the 375 design width returns 0.1 * 360 = 36.
        var designHeight = screenHeight / density
        var designWidth2 = screenWidth / density
        if (designWidth2 < designHeight) {
            designHeight = designWidth2
        }
        return scale*designHeight

    }

    //dp转px
    @JvmStatic
    fun dpToPx(dp : Float) : Int {
        //获取屏幕信息（包含density）
        val density = Resources.getSystem().getDisplayMetrics().density
        //dp转px
        return (dp * density + 0.5f).toInt()
    }


    /** Rounds a pixel size to whole pixels (the form the record list's spacing reads). */
    @JvmStatic
    fun roundToPx(px: Float): Int = Math.round(px)
}

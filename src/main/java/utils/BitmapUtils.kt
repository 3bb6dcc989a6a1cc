package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Decodes drawable resources into bitmaps (the grid backgrounds of the stroke views). */
object BitmapUtils {
    /** Null when the resource is not a bitmap. */
    @JvmStatic
    fun decodeResource(context: Context, resId: Int): Bitmap? = BitmapFactory.decodeResource(context.resources, resId)

    @JvmStatic
    fun loadFromResource(context: Context, resId: Int): Bitmap? = decodeResource(context, resId)

    /** The form the drawing test screen calls: any drawable, as [ImageUtils.getBitmap] draws it. */
    @JvmStatic
    fun getBitmap(context: Context, resId: Int): Bitmap? = ImageUtils.getBitmap(context, resId)
}

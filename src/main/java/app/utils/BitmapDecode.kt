package app.utils

import android.content.Context
import android.graphics.Bitmap
import utils.BitmapUtils

/** The top-level form of [BitmapUtils.decodeResource]. */
fun decodeResource(context: Context, resId: Int): Bitmap? = BitmapUtils.decodeResource(context, resId)

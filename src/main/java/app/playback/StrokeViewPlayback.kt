package app.playback

import com.welrora.drameren.model.DotUnit
import com.welrora.drameren.ui.view.HandWriteView
import app.color.ColorUtils

/** The forms in which the playback dialogs colour and feed their stroke views. */
fun HandWriteView.setPenColor(penColor: ColorUtils) = HandWriteView.setPenColor(this, penColor.color)

/** Draws one replayed dot; the stroke is closed on its PEN_UP dot. */
fun HandWriteView.drawDot(dot: DotUnit) = drawDot(dot, false)

package app.playback

import com.welrora.drameren.model.DotUnit
import com.welrora.drameren.ui.view.HandWriteView

/** Draws one replayed dot, the form in which the playback dialogs feed their stroke views; the stroke closes on its PEN_UP dot. */
fun HandWriteView.drawDot(dot: DotUnit) = drawDot(dot, false)

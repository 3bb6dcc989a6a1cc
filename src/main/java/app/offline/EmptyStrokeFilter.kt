package app.offline

import com.welrora.drameren.model.PenStroke

/** Picks the strokes too short to draw: a stroke needs a start and an end point. */
object EmptyStrokeFilter {
    @JvmField
    val predicate: (PenStroke) -> Boolean = { stroke -> stroke.list.size < 2 }
}

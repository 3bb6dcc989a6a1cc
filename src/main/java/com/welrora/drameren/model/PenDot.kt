/*
 * Serializable drawing point with position, force, stroke phase and line width; copy returns an
 * independent instance holding the same values.
 */
package com.welrora.drameren.model

import java.io.Serializable

data class PenDot(
    var x: Float = 0f,
    var y: Float = 0f,
    var f: Float = 0f,
    var type: DotUnit.DotType = DotUnit.DotType.PEN_MOVE,
    var lineWidth: Float = 0f
) : Serializable {

    fun copy(): PenDot {
        val dot = PenDot()
        dot.f = f
        dot.x = x
        dot.y = y
        dot.type = type
        dot.lineWidth = lineWidth
        return dot
    }
}

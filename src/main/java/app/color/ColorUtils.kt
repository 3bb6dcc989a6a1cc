package app.color

/**
 * The pen colours strokes are drawn and stored in (PenStroke.color holds [color]). The first is
 * the default ink; playback marks the strokes a comment refers to in the eighth.
 */
enum class ColorUtils(@JvmField val color: Int) {
    BLACK(0xFF000000.toInt()),
    BLUE(0xFF1E6FE8.toInt()),
    GREEN(0xFF09BB07.toInt()),
    PURPLE(0xFF8E44AD.toInt()),
    ORANGE(0xFFFC8916.toInt()),
    BROWN(0xFF8B5A2B.toInt()),
    GRAY(0xFF9E9E9E.toInt()),
    RED(0xFFE53935.toInt());

    fun colorOf(): Int = color

    /** "#RRGGBB", as Color.parseColor reads it. */
    fun toHex(): String = String.format("#%06X", color and 0xFFFFFF)
}

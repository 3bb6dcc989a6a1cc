package app.offline

/** The screen size in pixels, kept once a view has read it from the display metrics. */
object ScreenInfo {
    @JvmField
    var screenWidth = 0

    @JvmField
    var screenHeight = 0
}

package a2

/**
 * The shrinker's outline for "play the alert sound for a failed reply" (the dictation flows' 1602/1603 branches):
 * g(player, file, onComplete, response, msg) is utils.ColorUtils.g, also spelled ResponseAudio.playWithResponse.
 */
object k_2 {
    @JvmStatic
    fun g(player: Any?, path: String, onComplete: (() -> Unit)?, response: Any?, unused: Any?) =
        utils.ColorUtils.g(player, path, onComplete, response, unused)
}

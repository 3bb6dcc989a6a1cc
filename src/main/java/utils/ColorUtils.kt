/*
 * Gives one sound-playing action many callable names. Each of the ten other functions forwards its
 * five arguments unchanged to playAudio, and playAudio hands only path and onComplete on to the
 * AudioPlayerManager singleton.
 */
package utils

import app.pen.common.AudioPlayerManager

/**
 * The alert sound of the flows' error branches (codes 1602/1603): AudioPlayerManager's play with its default
 * completion. Callers pass the player holder, the asset, the completion, the failed reply and a placeholder, in
 * the several spellings below; only the asset and the completion matter.
 */
object ColorUtils {
    @JvmStatic
    fun playAudio(player: Any?, path: String, onComplete: (() -> Unit)?, response: Any?, unused: Any?) {
        // The manager is fetched with getInstance() on every call and not held in a field, so this
        // object keeps no state of its own. A null onComplete is passed through as it is.
        AudioPlayerManager.getInstance().play(path, onComplete)
    }

    /**
     * Each alias below has an expression body, so it returns whatever playAudio returns, which is
     * Unit.
     */
    @JvmStatic
    fun playAudioForResponse(player: Any?, path: String, onComplete: (() -> Unit)?, response: Any?, unused: Any?) =
        playAudio(player, path, onComplete, response, unused)

    @JvmStatic
    fun handlePlayError(player: Any?, path: String, onComplete: (() -> Unit)?, response: Any?, unused: Any?) =
        playAudio(player, path, onComplete, response, unused)

    @JvmStatic
    fun playWithResponse(player: Any?, path: String, onComplete: (() -> Unit)?, response: Any?, unused: Any?) =
        playAudio(player, path, onComplete, response, unused)

    @JvmStatic
    fun g(player: Any?, path: String, onComplete: (() -> Unit)?, response: Any?, unused: Any?) =
        playAudio(player, path, onComplete, response, unused)

    @JvmStatic
    fun playAlertSound(player: Any?, path: String, onComplete: (() -> Unit)?, response: Any?, unused: Any?) =
        playAudio(player, path, onComplete, response, unused)

    /**
     * Despite their names, showErrorDialog and showStatus put nothing on screen; like the rest,
     * they only start the sound.
     */
    @JvmStatic
    fun showErrorDialog(player: Any?, path: String, onComplete: (() -> Unit)?, response: Any?, unused: Any?) =
        playAudio(player, path, onComplete, response, unused)

    @JvmStatic
    fun showStatus(player: Any?, path: String, onComplete: (() -> Unit)?, response: Any?, unused: Any?) =
        playAudio(player, path, onComplete, response, unused)

    @JvmStatic
    fun playResponseAudio(player: Any?, path: String, onComplete: (() -> Unit)?, response: Any?, unused: Any?) =
        playAudio(player, path, onComplete, response, unused)

    @JvmStatic
    fun handleError(player: Any?, path: String, onComplete: (() -> Unit)?, response: Any?, unused: Any?) =
        playAudio(player, path, onComplete, response, unused)

    @JvmStatic
    fun playErrorSound(player: Any?, path: String, onComplete: (() -> Unit)?, response: Any?, unused: Any?) =
        playAudio(player, path, onComplete, response, unused)
}

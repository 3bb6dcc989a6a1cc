package app.ota

/**
 * The pen-update lock that PenBaseActivity reads before it accepts a dot: while a firmware update
 * runs, writing is blocked. The update dialog marks a running update in PenManager's paused flag
 * (set when it starts, cleared by its success and error handlers); getInstance reads it afresh.
 */
class OtaManager private constructor() {
    @JvmField
    var canWrite: Boolean = true

    companion object {
        private val instance = OtaManager()

        fun getInstance(): OtaManager = instance.also { it.canWrite = !app.ble2.PenManager.INSTANCE.paused }
    }
}

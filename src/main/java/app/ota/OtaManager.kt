package app.ota

/**
 * The pen-update lock that PenBaseActivity reads before it accepts a dot: while a firmware update
 * runs, writing is blocked. Nothing in the code clears it, so writing stays allowed.
 */
class OtaManager private constructor() {
    @JvmField
    var canWrite: Boolean = true

    companion object {
        private val instance = OtaManager()

        fun getInstance(): OtaManager = instance
    }
}

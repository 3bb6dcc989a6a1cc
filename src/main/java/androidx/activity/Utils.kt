package androidx.activity

import android.app.Application

/** Holds the application, set first thing in AppApplication.onCreate; code without a context reads it here. */
object Utils {
    @JvmField
    var c: Application? = null

    /** Another spelling of [c]. */
    var appContext: Application?
        get() = c
        set(value) {
            c = value
        }
}

/** Another spelling of [Utils.c]. */
object AppContextHolder {
    val context: Application?
        get() = Utils.c
}

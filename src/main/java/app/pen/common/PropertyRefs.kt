package app.pen.common

import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.reflect.KProperty

/**
 * The app's preference-backed settings: the property references that the preference delegates
 * are handed, the two switches Kotlin screens read (showGuide, offlineDataSync) and the last guide
 * video address from the version check (lastTag).
 */
object PropertyRefs {
    // Index order is fixed: currentSyncStatus is at 0 and 1, currentStatus at 2 and 3, and
    // showGuide at 4 and 5.
    @JvmField
    val properties: Array<KProperty<Any?>> = arrayOf(
        PropertyReference0Impl(PropertyRefs::class.java, "currentSyncStatus", "<v#0>", 0),
        MutablePropertyReference0Impl(PropertyRefs::class.java, "currentSyncStatus", "<v#1>", 0),
        PropertyReference0Impl(PropertyRefs::class.java, "currentStatus", "<v#2>", 0),
        MutablePropertyReference0Impl(PropertyRefs::class.java, "currentStatus", "<v#3>", 0),
        PropertyReference0Impl(PropertyRefs::class.java, "showGuide", "<v#4>", 0),
        MutablePropertyReference0Impl(PropertyRefs::class.java, "showGuide", "<v#5>", 0),
    )

    // Starts as an empty string rather than null.
    @JvmField
    var lastTag: String = ""

    /** Whether the main screen shows its guide overlay (cleared by GuideClickHandler). */
    val showGuide: Boolean
        get() = PreferenceDelegate("showGuide", true).getValue(properties[4])

    /** The setting switch OfflineSyncCheckedListener stores; on by default. */
    val offlineDataSync: Boolean
        get() = PreferenceProperty("offlineDataSync", true).getValue(properties[0])
}

/*
 * Passes the stream manager's OTA events on to an OtaUpdateCallback2. It keeps a shared updating
 * flag, set by onStart and cleared on either result, that decides whether progress is passed on.
 */
package app.pen.control

import ble.callback.OtaUpdateListener
import app.ota.OtaUpdateCallback2
import app.util.LogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class UpdateCallback(
    val updating: Ref.BooleanRef,
    otaListener: OtaUpdateCallback2
) : OtaUpdateListener {
    val callback: OtaUpdateCallback2 = otaListener

    /**
     * A result of 0 is success: onUpdateFinished runs three seconds later on a background
     * coroutine, and progress still passes through until then. Any other result clears the flag
     * and reports the message at once.
     */
    override fun onOtaResult(result: Int, msg: String) {
        if (result == 0) {
            CoroutineScope(Dispatchers.Default).launch {
                delay(3000L)
                callback.onUpdateFinished()
                updating.element = false
            }
        } else {
            LogHelper.d("\u56fa\u4ef6\u5347\u7ea7\u5931\u8d25-$msg")
            updating.element = false
            callback.onUpdateFailed(msg)
        }
    }

    override fun onOtaProgress(status: Int) {
        // Progress that arrives before onStart or after a failure is dropped.
        if (updating.element) callback.onUpdateProgress(status)
    }

    override fun onStart() {
        updating.element = true
    }

}

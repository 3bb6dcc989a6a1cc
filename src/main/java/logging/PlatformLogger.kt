/*
 * Sends OkHttp log messages to OkHttp's platform logger.
 */
package logging

import okhttp3.internal.platform.Platform

class PlatformLogger : HttpLogger.Logger {
    override fun log(message: String) {
        Platform.get().log(message)
    }
}

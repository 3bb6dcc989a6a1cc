/*
 * Builds an asynchronous Handler for a Looper through reflection, and at startup tries to wrap one
 * for the main looper in an AsyncHandlerContext, getting null if that throws.
 */
package app.util2

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // 主线程异步调度器，创建失败时为 null
        val mainDispatcher: HandlerCoroutineDispatcher? =
            runCatching { AsyncHandlerContext(createMainHandler(Looper.getMainLooper())) }.getOrNull()
    }

    /** 为给定 Looper 创建异步 Handler（createAsync 或隐藏构造） */
    @SuppressLint("SoonBlockedPrivateApi")
    fun createMainHandler(looper: Looper): Handler {
        // API 28 and above call createAsync; reflection errors here propagate to the caller.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // API 28+ 才有 createAsync
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // 老版本用隐藏构造：Handler(Looper, Callback, boolean)
            try {
                // Below API 28 the hidden constructor's true argument makes the handler
                // asynchronous; only a missing constructor falls back to a plain Handler.
                Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
                    .newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // 再不行就退回普通 Handler
                Handler(looper)
            }
        }
    }
}

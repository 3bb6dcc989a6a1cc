/*
 * Holds shared background executors and posts runnables onto the main thread, optionally after a
 * delay.
 */
package com.fennevex.evaluation.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * @description: 线程池
 */
object ExecutorUtils {
    /**
     * Single thread, so disk tasks run one at a time in order.
     */
    val DISK_IO = Executors.newSingleThreadExecutor()
    val NETWORK_IO = Executors.newFixedThreadPool(5)


    fun mainThread(runnable: Runnable, delay: Long = 0) {
        Handler(Looper.getMainLooper()).postDelayed(runnable, delay)
    }
}

/*
 * Reports whether the device has any network by asking the system connectivity service for one.
 */
package com.fennevex.evaluation.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build

object NetworkUtils {
    /**
     * 判断手机网络是否可用
     *
     * @param context 上下文
     */
    fun isConnected(context: Context): Boolean {
        val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // API 23 and later read the active network; older versions take the first listed network,
        // or null.
        val activeNetwork: Network? =
            if (Build.VERSION.SDK_INT >= 23) {
                connectivityManager.activeNetwork
            } else {
                val allNetworks = connectivityManager.allNetworks
                if (allNetworks.isEmpty()) null else allNetworks[0]
            }
        // Only whether a network exists counts, not whether it works.
        return activeNetwork != null
    }
}

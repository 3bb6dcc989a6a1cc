/*
 * Reports whether the device has a network at all, using the active network on API 23+ and
 * otherwise the first network the connectivity service lists.
 */
package app.utils

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

object NetworkUtils2 {


     @JvmStatic fun isNetworkAvailable( context: Context):Boolean {
        val mgr = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 用来判断是否有可用的网络
        var netWorkState = if (Build.VERSION.SDK_INT >= 23) {
            mgr.activeNetwork

        } else {
            // Below API 23 the check passes when the list has at least one entry; an empty list
            // gives null and so false.
            mgr.allNetworks.getOrNull(0)
        }

        return netWorkState != null

    }
}

/*
 * Defines the permission lists for BLE and camera, with the BLE list chosen by SDK level. It also
 * provides an XXPermissions interceptor that launches the system request and, 300 ms later, posts
 * a TipRunnable for an explanation popup. finishPermissionRequest closes that popup if it is still
 * showing. mRequesting is true from launch until finish.
 */
package app.pen.common

import activityresult.TipRunnable
import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.PopupWindow
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.PermissionFragment

class PenPermissions {
    companion object {
        @JvmField
        val blePermissions :  Array<String> = if (Build.VERSION.SDK_INT >= 31) {
                arrayOf(
                    "android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT"
                )
            } else {
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            }

        /**
         * READ_MEDIA_IMAGES only exists from API 33.
         */
        @JvmField
        val cameraPermissions :  Array<String> = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)

    }

    /**
     * tipText is the explanation the delayed popup shows.
     */
    class PermissionCallback(val tipText: String) : IPermissionInterceptor {
        var mTipPopupWindow: PopupWindow? = null
        /**
         * Bound to the main looper, so the delayed tip runs on the UI thread even if launch is
         * called elsewhere.
         */
        val handler = Handler(Looper.getMainLooper())

        var mRequesting = false

        override fun finishPermissionRequest(activity: Activity, permissions: List<String>, skipRequest: Boolean, callback: OnPermissionCallback?) {
            mRequesting = false

            mTipPopupWindow?.let {
                if (it.isShowing)
                    it.dismiss()  }

        }
        override fun launchPermissionRequest(activity: Activity, permissions: List<String>, callback: OnPermissionCallback?) {
            mRequesting = true

            val rootView = activity.window.decorView as ViewGroup

            // 1) 先请求权限（系统框）
            PermissionFragment.launch(activity as androidx.fragment.app.FragmentActivity, ArrayList(permissions), this, callback)

            // 2) 延迟弹出权限说明
            handler.postDelayed( TipRunnable(this, activity, rootView, 2), 300)
        }
        override fun deniedPermissionRequest(
            activity: Activity,
            permissions: List<String>,
            rejectPermissions: List<String>,
            doNotAskAgain: Boolean,
            callback: OnPermissionCallback?
        ) {

            // Denials fall back to the library's default handling.
            super.deniedPermissionRequest(activity, permissions, rejectPermissions, doNotAskAgain, callback)
        }
        /**
         * A null callback means the grant is not reported to anyone.
         */
        override fun grantedPermissionRequest(activity: Activity,permissions: List<String>,grantedPermissions: List<String>,allGranted: Boolean,callback: OnPermissionCallback?) {

            // Reports both the granted list and whether every requested permission was granted.
            callback?.onGranted(grantedPermissions, allGranted)
        }

    }
}

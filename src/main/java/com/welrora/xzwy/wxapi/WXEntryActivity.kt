/*
 * Receives WeChat requests through the ShareSDK handler activity: a get-message request opens this
 * app's own launch screen, and a show-message request is only logged, and only when it carries an
 * app-extend object.
 */
package com.welrora.xzwy.wxapi

import android.util.Log
import cn.sharesdk.wechat.utils.WXAppExtendObject
import cn.sharesdk.wechat.utils.WXMediaMessage
import cn.sharesdk.wechat.utils.WechatHandlerActivity

class WXEntryActivity : WechatHandlerActivity(){

    override fun onGetMessageFromWXReq(msg: WXMediaMessage?) {
        // The launch intent of this same package, so the app's own entry screen is started.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        startActivity(launchIntent)
    }

    override fun onShowMessageFromWXReq(msg: WXMediaMessage?) {
        if (!(msg == null || msg.mediaObject == null || msg.mediaObject !is WXAppExtendObject)) {
            val ext = msg.mediaObject as WXAppExtendObject
            Log.d("WXEntryActivity", "onShowMessageFromWXReq msg = $msg")
        }
    }
}

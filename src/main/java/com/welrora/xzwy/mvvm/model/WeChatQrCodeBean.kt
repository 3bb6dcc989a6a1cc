/*
 * Wraps a single URL string in an immutable data class.
 */
package com.welrora.xzwy.mvvm.model

data class WeChatQrCodeBean(
    //公众号二维码地址
    val url:String
)

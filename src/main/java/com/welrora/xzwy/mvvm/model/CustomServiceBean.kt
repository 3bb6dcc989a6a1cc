/*
 * Holds one contact entry: QR code, description, phone, website, status, and creation and update
 * times.
 */
package com.welrora.xzwy.mvvm.model

data class CustomServiceBean(
        val id: String,
        val qrcode: String,
        val describe: String,
        val phone: String,
        val website: String,
        val status: Int,
        val createTime: Long,
        val updateTime: Long
)

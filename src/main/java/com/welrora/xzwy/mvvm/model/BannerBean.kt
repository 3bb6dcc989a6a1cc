/*
 * One banner entry: image URL, link target and type, usage, sort order and creation time.
 */
package com.welrora.xzwy.mvvm.model

data class BannerBean (
    val id: String,
    val imgUrl: String,
    val isSkip: Int,
    val linkUrl: String,
    val linkType: String,//网页跳转类型
    val usage: Int,
    val sort: Int,
    val createTime: Long
)

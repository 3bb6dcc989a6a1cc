/*
 * Holds version-check data: two Int flags, then strings for URL, version code, content and guide.
 */
package com.welrora.xzwy.mvvm.model

data class VersionBean(
    //是否最新版本1乜有更新新版本 0更新新版本
    val new:Int,
    //是否有软件更新
    val update:Int, //1有新版本更新，0没有更新
    val url:String,
    val newVersionCode:String,
    val updateContent:String,
    val guide:String
)

/*
 * Pairs a download URL with the local file path to save it to.
 */
package com.welrora.xzwy.mvvm.model

data class DownloadTask(
    val url: String,   //下载的url
    val targetFilePath: String     //保存下载文件的路径
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var objectKey: String = ""     //下载对象路径
}

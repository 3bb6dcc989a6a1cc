/*
 * Holds the video list; each nested entry pairs a name with a URL.
 */
package com.welrora.xzwy.mvvm.model

data class VideoListBean(
    val contentVideoList: List<VideoBean>
){
    data class VideoBean(
        //视频名称
        val videoName:String,
        //视频地址
        val videoUrl:String
    )
}

package com.welrora.xzwy.mvvm.workbook.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import app.paging.PenBaseActivity
import cn.jzvd.JZDataSource
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.danikula.videocache.HttpProxyCacheServer
import cn.jzvd.JZMediaSystem
import com.welrora.xzwy.AppApplication
import com.welrora.xzwy.databinding.ActivityVideoPlayBinding

class VideoPlayActivity : PenBaseActivity<ActivityVideoPlayBinding>() {

    companion object {
        /** The name Java callers reach these starters by (VideoPlayActivity.Launcher.createIntent). */
        @JvmField
        val Launcher: Companion = this
        const val defaultFlags = 0
        /** Read into an unused local by the Mine tab before it opens the guide video. */
        const val DEFAULT_FLAG = 0

        fun start(
            context: Context,
            videoUrl: String,
            videoImageUrl: String?,
            videoTitle: String,
            videoCache: Boolean
        ) {
            val intent = Intent(context, VideoPlayActivity::class.java).apply {
                putExtra("video_url", videoUrl)
                putExtra("video_image_url", videoImageUrl)
                putExtra("video_title", videoTitle)
                putExtra("video_cache", videoCache)
            }
            context.startActivity(intent)
        }

        fun createIntent(
            context: PenBaseActivity<*>,
            videoUrl: String,
            videoTitle: String
        ): Intent {
            return Intent(context, VideoPlayActivity::class.java).apply {
                putExtra("video_url", videoUrl)
                // The explicit String? cast selects the putExtra(String, String) overload; a bare
                // null would be ambiguous. With no image extra, no poster is set.
                putExtra("video_image_url", null as String?)
                putExtra("video_title", videoTitle)
                // Intents built here always ask for caching, matching the default read in
                // initViews.
                putExtra("video_cache", true)
            }
        }

        /** The record detail's form of createIntent (the intent its result launcher starts). */
        fun start(context: PenBaseActivity<*>, videoUrl: String, videoTitle: String): Intent =
            createIntent(context, videoUrl, videoTitle)
    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityVideoPlayBinding =
        ActivityVideoPlayBinding::inflate

    override fun initViews() {
        // start() and createIntent() always put the URL and title, so a missing extra throws here.
        val videoUrl: String = intent.getStringExtra("video_url")!!
        val videoImageUrl: String? = intent.getStringExtra("video_image_url")
        val videoTitle: String = intent.getStringExtra("video_title")!!
        val videoCache: Boolean = intent.getBooleanExtra("video_cache", true)
        binding.video.apply {
            // Clears the remembered size from a previous video before the new source is bound.
            textureView?.currentVideoWidth = 0
            textureView?.currentVideoHeight = 0
            fullscreenButton.visibility = View.INVISIBLE
            var rightVideoUrl = videoUrl
            if (videoCache) {
                AppApplication.instance
                val application = applicationContext as AppApplication
                val appComponent = application.appComponent
                    ?: HttpProxyCacheServer(application).also { application.appComponent = it }
                // The cache file is named by the MD5 of the original URL, so the same URL always
                // finds the same file again: once it exists, playback reads the local file, not
                // the network; otherwise the video is fetched through the caching proxy.
                rightVideoUrl = appComponent.getProxyUrl(videoUrl)
            }
            setUp(
                JZDataSource(rightVideoUrl, videoTitle), Jzvd.SCREEN_NORMAL,
                JZMediaSystem::class.java
            )
            if (videoImageUrl != null) {
                posterImageView.post { Glide.with(this).load(videoImageUrl).into(posterImageView) }
            }
            startVideoAfterPreloading()
        }
    }

    override fun initListeners() {
    }

    override fun initData() {
    }

    override fun onPause() {
        super.onPause()
        // The current player is paused on pause, so onResume restarts or resumes it from its
        // saved state.
        Jzvd.goOnPlayOnPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.CURRENT_JZVD?.let {
            //继续播放
            if (it.state == 6) {
                it.onStatePlaying()
                Jzvd.CURRENT_JZVD.mediaInterface.start()
            } else if (it.state == 1) {
                //恢复播放
                it.startVideo()
            }
            Jzvd.CURRENT_JZVD.apply {
                // The window flags are only reapplied when the player is in screen mode 1.
                if (screen == 1) {
                    if (Jzvd.TOOL_BAR_EXIST) {
                        JZUtils.getWindow(context).setFlags(1024, 1024)
                    }
                    val uiContext = Jzvd.CURRENT_JZVD.context
                    JZUtils.SYSTEM_UI =
                        JZUtils.getWindow(uiContext).decorView.systemUiVisibility
                    // immersive full screen
                    JZUtils.getWindow(uiContext).decorView.systemUiVisibility = 5638
                }
            }
        }
    }

    override fun onBackPressed() {
        finish()
    }

}

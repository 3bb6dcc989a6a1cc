package com.welrora.xzwy.mvvm.workbook.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import app.paging.PenBaseActivity
import cache.AppComponent
import cn.jzvd.JZMediaSystem
import com.welrora.xzwy.AppApplication
import com.welrora.xzwy.databinding.ActivityVideoPlayBinding
import image.ImageSetter
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import java.util.Objects
import player.VideoPlayer
import player.VideoSource
import player.WindowHelper
import proxy.HttpProxy
import util.Md5Utils

class VideoPlayActivity : PenBaseActivity<ActivityVideoPlayBinding>() {

    companion object {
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
    }

    override val bindingInflater: (LayoutInflater) -> ActivityVideoPlayBinding
        get() = ActivityVideoPlayBinding::inflate

    override fun initViews() {
        // start() and createIntent() always put the URL and title, so a missing extra throws here.
        val videoUrl: String = intent.getStringExtra("video_url")!!
        val videoImageUrl: String? = intent.getStringExtra("video_image_url")
        val videoTitle: String = intent.getStringExtra("video_title")!!
        val videoCache: Boolean = intent.getBooleanExtra("video_cache", true)
        binding.video.apply {
            // Clears the remembered size from a previous video before the new source is bound.
            VideoPlayer.lastWidth = 0
            VideoPlayer.lastHeight = 0
            j0.post { gravityUtils.adjustDesignWidth(this@VideoPlayActivity, this) }
            j.visibility = View.INVISIBLE
            var rightVideoUrl = videoUrl
            if (videoCache) {
                AppApplication.instance
                val application = applicationContext as AppApplication
                val appComponent = application.appComponent
                    ?: AppComponent(application).also { application.appComponent = it }
                val cache = appComponent.cacheConfig
                // The cache file is named by the MD5 of the original URL, so the same URL always
                // finds the same file again.
                val dstFile = File(cache.cacheDir, Md5Utils.md5(videoUrl))
                if (dstFile.exists()) {
                    var rp: HttpProxy.CacheTask
                    try {
                        val proxyServer = cache.proxyServer as HttpProxy
                        rp = proxyServer.CacheTask(dstFile)
                        proxyServer.executor.submit(rp)
                    } catch (e: IOException) {
                        // a failed prefetch is ignored
                        Objects.toString(dstFile)
                    }
                    // Once the file exists, playback reads the local file, not the network.
                    rightVideoUrl = Uri.fromFile(dstFile).toString()
                } else {
                    val encodedUrl: String = try {
                        URLEncoder.encode(rightVideoUrl, "utf-8")
                    } catch (e: UnsupportedEncodingException) {
                        throw java.lang.RuntimeException("Error encoding url", e)
                    }
                    // Locale.US keeps the port in ASCII digits whatever the device locale is.
                    rightVideoUrl = String.format(
                        Locale.US,
                        "http://%s:%d/%s",
                        "127.0.0.1",
                        appComponent.proxyPort,
                        encodedUrl
                    )
                }
            }
            x(
                VideoSource(rightVideoUrl, videoTitle),
                JZMediaSystem::class.java
            )
            if (videoImageUrl != null) {
                n0.post(ImageSetter(this, videoImageUrl))
            }
            if (a == 4) {
                e.start()
            } else {
                D()
            }
        }
    }

    override fun initListeners() {
    }

    override fun initData() {
    }

    override fun onPause() {
        super.onPause()
        // All players are released on pause, so onResume restarts or resumes the current one from
        // its saved state.
        VideoPlayer.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        VideoPlayer.current?.let {
            //继续播放
            if (it.state == 6) {
                it.onStatePlaying()
                VideoPlayer.current.mediaInterface.start()
            } else if (it.state == 1) {
                //恢复播放
                it.startVideo()
            }
            VideoPlayer.current.apply {
                // The window flags are only reapplied when the player is in screen mode 1.
                if (screen == 1) {
                    if (VideoPlayer.toolBarExist) {
                        WindowHelper.getWindow(jzvdContext).setFlags(1024, 1024)
                    }
                    val uiContext = VideoPlayer.current.jzvdContext
                    WindowHelper.systemUi =
                        WindowHelper.getWindow(uiContext).decorView.systemUiVisibility
                    // immersive full screen
                    WindowHelper.getWindow(uiContext).decorView.systemUiVisibility = 5638
                }
            }
        }
    }

    override fun onBackPressed() {
        finish()
    }
}

/*
 * Starts the video screen the way other screens do, through its companion start method, then
 * replays the captured intent into the screen and reads the player's data source and state.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.Jzvd;

import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The video screen, opened as the playback dialog opens a character's teaching video (cached), plays the video
 * through the app's video cache under its title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoPlayActivityTest extends UserScreens {

    @Test
    public void theVideoPlaysThroughTheCacheUnderItsTitle() {
        // A bare activity is enough to launch from, because its shadow records the intent that
        // start sends.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String url = System.getProperty("xzwy.url.server") + "files/teach.mp4";
        // The null and true arguments are passed as they stand; the test checks only the URL and
        // title they lead to.
        VideoPlayActivity.Companion.start(host, url, null, "大", true);
        // getNextStartedActivity removes the intent from the shadow's queue, so it can be read
        // once.
        Intent opened = shadowOf(host).getNextStartedActivity();

        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, opened).setup().get();
        Jzvd player = activity.getBinding().video;
        String played = (String) player.jzDataSource.getCurrentUrl();
        // The player holds the cache's proxy address for the server URL, not the server URL
        // itself, so the video is fetched through the cache.
        assertEquals(((AppApplication) activity.getApplication()).appComponent.getProxyUrl(url), played);
        // A loopback prefix shows the proxy is a local server inside the app process.
        assertTrue(played.startsWith("http://127.0.0.1:"));
        assertEquals("大", player.jzDataSource.title);
        // STATE_PREPARING means setup() already began playback.
        assertEquals(Jzvd.STATE_PREPARING, player.state);
    }
}

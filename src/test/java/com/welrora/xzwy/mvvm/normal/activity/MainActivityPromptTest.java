package com.welrora.xzwy.mvvm.normal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import app.ble2.PenManager;
import app.pen.common.AudioPlayerManager;

import com.google.android.exoplayer2.Player;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The pen icon on the main screen with Bluetooth off: the app plays its "turn Bluetooth on" prompt (5.mp3 from the
 * assets) through its audio player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivityPromptTest extends UserScreens {

    @After
    public void releasePlayer() {
        AudioPlayerManager.getInstance().release();
    }

    @Test
    public void thePenIconWithBluetoothOffPlaysThePrompt() throws Exception {
        UserScreens.logInPastTheGuide();
        // no pen connected, as at a fresh start (an earlier test's pen session outlives it in the process)
        PenManager.INSTANCE.penSession = null;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        main.getBinding().ivDrameRen.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the player on the sound the app queued: ready to play it, or an error if the file is missing or unreadable
        Player player = AudioPlayerManager.getInstance().player;
        for (int i = 0; i < 200 && player.getPlaybackState() != Player.STATE_READY && player.getPlayerError() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertNull(player.getPlayerError());
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertEquals("file:///android_asset/5.mp3", player.getCurrentMediaItem().localConfiguration.uri.toString());
    }
}

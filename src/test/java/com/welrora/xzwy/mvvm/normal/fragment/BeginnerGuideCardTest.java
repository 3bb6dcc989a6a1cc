/*
 * Builds MainActivity for a logged-in user with showGuide false and waits until
 * PropertyRefs.lastTag is set. It then clicks the home fragment's beginner-guide layout and reads
 * started activities until one is VideoPlayActivity. It checks the title extra against the
 * beginner_guide string and fetches the video_url extra over HTTP, requiring a successful reply
 * with Content-Type video/mp4.
 */
package com.welrora.xzwy.mvvm.normal.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.pelverio.AppPreferences;
import app.pen.common.PropertyRefs;

import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.FragmentHomeBinding;
import com.welrora.xzwy.mvvm.normal.activity.MainActivity;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;
import com.welrora.xzwy.mvvm.workbook.activity.VideoPlayActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The home tab's beginner-guide card plays the guide video that the main screen's version check names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BeginnerGuideCardTest extends UserScreens {

    @Test
    public void theCardPlaysTheGuideOfTheVersionCheck() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppPreferences.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        AppPreferences.preferences.edit().putBoolean("showGuide", false).commit();
        UserScreens.logIn("demo", "123456");
        // lastTag is static and outlives a test, so it is emptied here for the wait below to see
        // only this run's value, and emptied again at the end for later tests.
        PropertyRefs.lastTag = "";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !PropertyRefs.lastTag.isEmpty());

        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        HomeFragment home = (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        ((FragmentHomeBinding) home.binding).layoutBeginnerGuide.performClick();
        Intent opened;
        // Other activities may be started before the video, so intents are taken off the shadow's
        // queue until VideoPlayActivity appears. If none does, getNextStartedActivity returns null
        // and the loop fails with a NullPointerException.
        do {
            opened = shadowOf(main).getNextStartedActivity();
        } while (!opened.getComponent().getClassName().equals(VideoPlayActivity.class.getName()));
        String url = opened.getStringExtra("video_url");
        assertEquals(context.getString(R.string.beginner_guide), opened.getStringExtra("video_title"));
        // The guide is a video the object store serves.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(url, r.isSuccessful() && "video/mp4".equals(r.header("Content-Type")));
        }
        PropertyRefs.lastTag = "";
    }
}

/*
 * Starts WebviewActivity through its launcher from a bare host activity and builds it from the
 * captured intent. It then checks that the toolbar title and the WebView's last loaded URL are the
 * two values passed in, and that the toolbar's back button finishes the activity.
 */
package com.welrora.xzwy.mvvm.normal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebviewActivityTest {

    @Test
    public void showsTheTitleLoadsTheUrlAndTheToolbarBackCloses() {
        // A plain Activity is enough as the caller; its shadow records the intent the launcher
        // starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebviewActivity.WebviewLauncher.start(host, "https://legal-server.example/web/file/policy.html", "Privacy Policy");
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<WebviewActivity> controller = Robolectric.buildActivity(WebviewActivity.class, started).setup();
        WebviewActivity activity = controller.get();

        assertEquals("Privacy Policy", activity.getBinding().toolbar.tvTitle.getText().toString());
        // Robolectric's WebView shadow fetches no page; it records the requested URL, which is
        // what is compared here.
        assertEquals("https://legal-server.example/web/file/policy.html",
                shadowOf(activity.getBinding().h5Webview).getLastLoadedUrl());

        activity.getBinding().toolbar.ivBack.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

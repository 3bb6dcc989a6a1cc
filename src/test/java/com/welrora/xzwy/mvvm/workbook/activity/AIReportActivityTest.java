/*
 * Opens the AI report screen for a signed-in user, with the title and homeworkId extras that the
 * record list passes. It then checks that the toolbar shows the title unchanged and that the web
 * view was sent to the report URL for that homework.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The AI report of one homework, opened from a workbook's record list with the record's title and homework id,
 * shows the title and loads that homework's report page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AIReportActivityTest extends UserScreens {

    @Test
    public void showsTheReportPageOfTheHomework() throws Exception {
        // The screen is opened only after a login, so it runs with a current user in UserSession.
        UserScreens.logIn("demo", "123456");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AIReportActivity.class)
                .putExtra("title", "Page 12026/12/17 14:30").putExtra("homeworkId", "5001");
        AIReportActivity activity = Robolectric.buildActivity(AIReportActivity.class, intent).setup().get();

        assertEquals("Page 12026/12/17 14:30", activity.getBinding().tvToolbarTitle.getText().toString());
        // Robolectric's web view shadow only records the URL it was told to load, so this checks
        // the URL the screen built; the id query parameter is the homeworkId extra 5001.
        assertEquals("https://links.example/static/?id=5001", shadowOf(activity.getBinding().h5WebView).getLastLoadedUrl());
    }
}

package com.welrora.xzwy.mvvm.workbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The study report (opened from the Mine tab) loads the user's report page and asks the server for the
 * report's figures (GET statistic/study/report/); a user with no homework is told so, and the range the
 * server answers with is kept for the date picker.
 * The app's own AppApplication runs; the pen licence check in it fails without a licence, which this screen
 * does not need.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StudyReportActivityTest extends UserScreens {

    @Before
    public void setUp() throws Exception {
        UserScreens.logIn("demo", "123456");
    }

    @Test
    public void theReportPageAndFiguresOfTheUserAreLoaded() throws Exception {
        long before = System.currentTimeMillis() / 1000;
        StudyReportActivity activity = Robolectric.buildActivity(StudyReportActivity.class).setup().get();
        assertEquals("https://links.example/report/?share=1&userId=200001",
                shadowOf(activity.getBinding().h5WebView).getLastLoadedUrl());

        waitFor(() -> activity.endTime != 0);
        assertEquals(0, activity.startTime);
        assertTrue(activity.endTime >= before);
        assertEquals(activity.getString(R.string.report_no_work_tip), ShadowToast.getTextOfLatestToast());
    }
}

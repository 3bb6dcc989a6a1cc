/*
 * Signs the pupil in, opens the school screen and clicks both of its tiles in turn. After each
 * click it checks which activity was started: the class list, then the after-class list.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.mvvm.talsatra.activity.TalsaTraListActivity;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The school screen (opened from the home tab): its two tiles open the class list and the after-class list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SchoolMainActivityTest extends UserScreens {

    @Test
    public void theTilesOpenTheClassAndAfterClassLists() throws Exception {
        UserScreens.logIn("demo", "123456");
        SchoolMainActivity activity = Robolectric.buildActivity(SchoolMainActivity.class).setup().get();

        activity.getBinding().layoutSchoolClass.performClick();
        // Idling runs work posted by the click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SchoolClassActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The first intent was already removed by getNextStartedActivity, so the next check sees
        // only what this tile started.
        activity.getBinding().layoutSchoolAfterClass.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TalsaTraListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Logs in and taps the home tab's AI-practice card, then checks that the started intent names
 * ArbitraryPracticeActivity. It builds that activity from the same intent and checks its toolbar
 * title and that its workbook list settles on a single course with id 16.
 */
package com.welrora.xzwy.mvvm.normal.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import adapter.WorkBookAdapter;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.normal.fragment.HomeCards;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The home tab's AI-practice card opens the practice screen on the AI-written courses (course type 7) under its own title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ArbitraryPracticeActivityTest extends UserScreens {

    @Test
    public void theAiCardOpensTheAiPracticeCourses() throws Exception {
        UserScreens.logIn("demo", "123456");
        Intent opened = HomeCards.tap(R.id.layoutAiPractice);
        assertEquals(ArbitraryPracticeActivity.class.getName(), opened.getComponent().getClassName());
        // Building from the captured intent hands the screen exactly the extras the card set,
        // rather than a hand-made intent.
        ArbitraryPracticeActivity activity = Robolectric.buildActivity(ArbitraryPracticeActivity.class, opened).setup().get();

        assertEquals(activity.getString(R.string.practice_9), activity.getBinding().layoutToolbar.title.getText().toString());
        RecyclerView list = activity.getBinding().rvMyWorkbook;
        // The list fills asynchronously from the server reply, so the test polls until exactly one
        // item is present before it reads item 0.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("16", ((WorkBookAdapter) list.getAdapter()).peek(0).getCourseId());
    }
}

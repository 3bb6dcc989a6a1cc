/*
 * Checks the school-class list for the signed-in pupil. After the list request answers, the list
 * must hold exactly one class with the expected title. Clicking that class must start the
 * work-list screen with the classroom id, teacher id and end time as extras.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The school-class list (home tab, School, then the class tile) shows the classes the pupil is in
 * (GET account/user/classrooms/), and a class opens its work list with the class's teacher, id and
 * time window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SchoolClassActivityTest extends UserScreens {

    @Before
    public void setUp() throws Exception {
        UserScreens.logIn("demo", "123456");
    }

    @Test
    public void theListShowsThePupilsClassAndOpensItsWorks() throws Exception {
        SchoolClassActivity activity = Robolectric.buildActivity(SchoolClassActivity.class).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        // The adapter fills only after the classrooms request answers on another thread; the
        // condition is exactly one item, so a second class would make the wait time out.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView creates child views only after measure and layout; without them
        // getChildAt(0) would be null. The 0 specs are MeasureSpec UNSPECIFIED.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Idling runs the work that layout posted, so the row is bound before its title is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = list.getChildAt(0).findViewById(R.id.tvTitle);
        assertEquals("Week 1 strokes", title.getText().toString());

        list.getChildAt(0).performClick();
        // getNextStartedActivity returns and removes the last intent recorded; it is null if the
        // click started nothing.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolClassWorkListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("401", opened.getStringExtra("classRoomId"));
        assertEquals("200002", opened.getStringExtra("teacherId"));
        // getIntExtra falls back to 0, so a missing endTime fails here as 0.
        assertEquals(2000000000, opened.getIntExtra("endTime", 0));
    }
}

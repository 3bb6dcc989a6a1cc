/*
 * Checks the competition picker under the session that CompetitionSession signs in. The screen is
 * built with a "from" extra, and the test lays its list out until rows appear. It then reads the
 * first row, taps it and inspects the result the activity finishes with, which should carry "from"
 * back unchanged.
 */
package com.welrora.xzwy.mvvm.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrora.xzwy.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Picking a competition (C3): the screen lists the signed-in user's activities and hands the tapped one back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompetitionActivityTest extends CompetitionSession {
    @Test
    public void listsTheUsersActivitiesAndReturnsTheTappedOne() throws Exception {
        Intent opened = new Intent().putExtra("from", "schedule");
        // setup() only creates, starts and resumes the screen; its rows arrive from an
        // asynchronous request, hence the polling below.
        CompetitionActivity activity = Robolectric.buildActivity(CompetitionActivity.class, opened).setup().get();
        RecyclerView list = activity.getBinding().rvCompetitionActivity;
        // No window lays the list out in this test, so each round measures and lays it out at a
        // fixed 1080x1920. Duration.ZERO runs the due main-looper tasks without moving the clock.
        CompetitionSession.until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        }, Duration.ZERO);

        View row = list.getChildAt(0);
        assertEquals("Spring contest", ((TextView) row.findViewById(R.id.tv_activity_name)).getText().toString());
        assertEquals("1001", ((TextView) row.findViewById(R.id.tv_activity_code_value)).getText().toString());
        assertEquals(activity.getString(R.string.competition_activity_processing), ((TextView) row.findViewById(R.id.tv_activity_status)).getText().toString());

        // A tap is expected to finish the picker with RESULT_OK and the chosen activity in the
        // result intent.
        row.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // 501 is the tapped activity's id; the default of 0 would mean the extra is missing.
        assertEquals(501, result.getIntExtra("selected_activity_id", 0));
        assertEquals("Spring contest", result.getStringExtra("selected_activity_name"));
        assertEquals("schedule", result.getStringExtra("from"));
    }
}

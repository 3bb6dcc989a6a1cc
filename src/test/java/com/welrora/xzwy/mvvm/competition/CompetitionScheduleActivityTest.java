/*
 * Checks the schedule list, starting from the real entry point. HomeCards.tap yields the intent
 * the home tab starts for its competition card, and the screen is built from that intent. After
 * the list is laid out, the first schedule is tapped, and the test checks that the rounds screen
 * is started with the schedule id, the activity's name and the user's team.
 */
package com.welrora.xzwy.mvvm.competition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.normal.fragment.HomeCards;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The schedule list (C2), opened from the home tab's competition card: the user's first competition activity, its schedules; a tapped schedule opens its rounds
 * with the activity's name and the user's team.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompetitionScheduleActivityTest extends CompetitionSession {
    @Test
    public void listsTheSchedulesOfTheUsersActivityAndOpensTheTappedOnesRounds() throws Exception {
        // Building from the card's own intent means any extras the home tab sets reach the screen
        // as they would in the app.
        Intent opened = HomeCards.tap(R.id.layoutCompetition);
        assertEquals(CompetitionScheduleActivity.class.getName(), opened.getComponent().getClassName());
        CompetitionScheduleActivity activity = Robolectric.buildActivity(CompetitionScheduleActivity.class, opened).setup().get();
        RecyclerView list = activity.getBinding().rvCompetitionActivity;
        // Measure and layout are forced every round because nothing else lays out the RecyclerView
        // here; rows appear once the schedules' reply is bound.
        CompetitionSession.until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        }, Duration.ZERO);

        View row = list.getChildAt(0);
        assertEquals("Round robin", ((TextView) row.findViewById(R.id.tv_schedule_name)).getText().toString());

        // The tap only starts the next screen; this activity stays open, so no finishing check
        // follows.
        row.performClick();
        Intent rounds = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompetitionRoundActivity.class.getName(), rounds.getComponent().getClassName());
        // 601 and team 51 are the values the rounds test then feeds back in, so the two tests
        // chain.
        assertEquals(601, rounds.getIntExtra("selected_schedule_id", 0));
        assertEquals("Spring contest", rounds.getStringExtra("selected_activity_name"));
        assertEquals(51, rounds.getIntExtra("selected_self_team_id", 0));
    }
}

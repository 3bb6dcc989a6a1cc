/*
 * Checks the round list and the team choice that leads to the waiting room. The test opens the
 * screen with the extras the schedule list sends and lays out the list until its one row appears.
 * It taps that row, which shows TeamSelectDialog; choosing the second team and confirming finishes
 * the screen and starts WriteCompetitionSplashActivity. That intent should carry the picked team's
 * index and a CompetitionActivityInfo built from the round and the intent's names.
 */
package com.welrora.xzwy.mvvm.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.playback.TeamSelectDialog;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.CompetitionActivityInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The round list of a schedule (C4), opened from the schedule list: each round with both teams; a tapped round asks
 * for this device's team and opens the waiting room for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompetitionRoundActivityTest extends CompetitionSession {
    @Test
    public void listsTheRoundsOfTheScheduleAndOpensTheWaitingRoomForThePickedTeam() throws Exception {
        // The same values the schedule screen's test expects to forward: schedule 601, its
        // activity's name and the user's team 51.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CompetitionRoundActivity.class)
                .putExtra("selected_schedule_id", 601)
                .putExtra("selected_schedule_name", "Round robin")
                .putExtra("selected_activity_name", "Spring contest")
                .putExtra("selected_self_team_id", 51);
        CompetitionRoundActivity activity = Robolectric.buildActivity(CompetitionRoundActivity.class, intent).setup().get();
        RecyclerView list = activity.getBinding().rvCompetitionActivity;
        CompetitionSession.until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        }, Duration.ZERO);

        View row = list.getChildAt(0);
        // The schedule has exactly one round, so the first row is the whole list.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Red", ((TextView) row.findViewById(R.id.tv_team_name_first)).getText().toString());
        assertEquals("School A", ((TextView) row.findViewById(R.id.tv_team_from_where_first)).getText().toString());
        assertEquals("Blue", ((TextView) row.findViewById(R.id.tv_team_name_second)).getText().toString());

        // the row asks which team this device writes for; the second team opens the waiting room for it
        row.performClick();
        // The tap only schedules the dialog's fragment transaction; idling commits it before the
        // fragments are listed.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is expected to be the screen's only fragment, hence index 0.
        TeamSelectDialog dialog = (TeamSelectDialog) activity.getSupportFragmentManager().getFragments().get(0);
        dialog.binding.rbTeamTwo.performClick();
        dialog.binding.btnDialogConfirm.performClick();
        assertTrue(activity.isFinishing());
        Intent waiting = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteCompetitionSplashActivity.class.getName(), waiting.getComponent().getClassName());
        // The index is zero-based: the second radio button gives 1.
        assertEquals(1, waiting.getIntExtra("current_team_index", 0));
        CompetitionActivityInfo info = waiting.getParcelableExtra("competition_activity_info");
        // The team id becomes 52, not the 51 passed in: picking the second team, Blue, replaces
        // the intent's team with the chosen one.
        assertEquals(52, info.getSelfTeamId());
        // 701 is the tapped round's id, which travels inside the info object and not as an extra
        // of its own.
        assertEquals(701, info.getRoundInfo().getId());
        assertEquals("Round robin", info.getScheduleName());
        assertEquals("Spring contest", info.getActivityName());
    }
}

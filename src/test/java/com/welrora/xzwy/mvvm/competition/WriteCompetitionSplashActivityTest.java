/*
 * Opens the waiting room directly with a parcelled CompetitionActivityInfo for round 701 and team
 * index 0, then checks the names it shows. It then waits on the screen's polling: first for the
 * turn's countdown to show, then for the screen to finish and start the writing screen. The
 * record, answer and time in that intent come from the polled turn. The round id and own team id
 * 51 are carried over from the parcel.
 */
package com.welrora.xzwy.mvvm.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.test.core.app.ApplicationProvider;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.CompetitionActivityInfo;
import com.welrora.xzwy.mvvm.model.RoundInfo;

import databinding.ActivityCompetitionSplashBinding;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The waiting room (C5): shows the round and both teams, polls the round each second until a contestant's turn is
 * ready, counts that turn's countdown down and then opens the writing screen with the turn's record and answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WriteCompetitionSplashActivityTest extends CompetitionSession {
    @Test
    public void waitsForTheTurnCountsDownAndOpensTheWritingScreen() throws Exception {
        // Round 701 whose two teams are named Red and Blue; these are the names tvTeamNameFirst
        // and tvTeamNameSecond are checked against.
        RoundInfo round = new RoundInfo(701, 601, 51, 52, 1, 1, 1, 0, 0L, 0L, 0L, 0L, 0, "Red", "School A", 0, "Blue", "School B", 0, "");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WriteCompetitionSplashActivity.class)
                .putExtra("competition_activity_info", new CompetitionActivityInfo(round, "Round robin", "Spring contest", 51, 0))
                .putExtra("current_team_index", 0);
        WriteCompetitionSplashActivity activity = Robolectric.buildActivity(WriteCompetitionSplashActivity.class, intent).setup().get();
        ActivityCompetitionSplashBinding binding = activity.getBinding();

        assertEquals("Spring contest", binding.tvActivityName.getText().toString());
        assertEquals("Round robin", binding.tvScheduleName.getText().toString());
        assertEquals("Red", binding.tvTeamNameFirst.getText().toString());
        assertEquals("Blue", binding.tvTeamNameSecond.getText().toString());
        // The first team's name takes colorFE8110; the second's colour is not pinned here.
        assertEquals(ContextCompat.getColor(activity, R.color.colorFE8110), binding.tvTeamNameFirst.getCurrentTextColor());

        // record 7011 (member 511, answer 大, 30 s) is the first turn, with a countdown of 3 s
        CompetitionSession.until(() -> "3".contentEquals(binding.txtCountdown.getText()), Duration.ofMillis(100));
        // rlPending is shown while the countdown runs.
        assertEquals(View.VISIBLE, binding.rlPending.getVisibility());
        // The turn's contestant 511 is saved in the "competition" preferences under key 200001, as
        // the result screen does for later turns.
        assertEquals("511", activity.getSharedPreferences("competition", Context.MODE_PRIVATE).getString("200001", null));

        CompetitionSession.until(activity::isFinishing, Duration.ofMillis(500));
        Intent write = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteCompetitionActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("511", write.getStringExtra("contestant"));
        assertEquals(7011, write.getIntExtra("current_record_id", 0));
        assertEquals("大", write.getStringExtra("correct_words"));
        assertEquals(30, write.getIntExtra("answer_time", 0));
        assertEquals(701, write.getIntExtra("round_info_id", 0));
        // Team 51 came in as the parcel's own team id and is passed on to the writing screen.
        assertEquals(51, write.getIntExtra("self_team_id", 0));
    }
}

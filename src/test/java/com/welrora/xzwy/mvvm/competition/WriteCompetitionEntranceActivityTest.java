/*
 * Drives the entrance screen end to end. The home card's tap yields the launch intent, and the
 * screen is built from that intent. A number is typed and confirmed, and once the screen finishes,
 * the intent it started is read back. The lookup's answer reaches the waiting room only as the
 * parcelled CompetitionActivityInfo, so the asserted fields are what activity 1001 resolved to.
 */
package com.welrora.xzwy.mvvm.competition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.CompetitionActivityInfo;
import com.welrora.xzwy.mvvm.normal.fragment.HomeCards;

import databinding.ActivityCompetitionEntranceBinding;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The entrance (C1), opened from the home tab's card: the typed activity number looks the competition up (GET
 * activity/activity/info/) and a running one in which the pupil has a team opens its waiting room with the round.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WriteCompetitionEntranceActivityTest extends CompetitionSession {
    @Test
    public void theTypedNumberOpensTheCompetitionsWaitingRoom() throws Exception {
        Intent opened = HomeCards.tap(R.id.layoutCompetitionEntrance);
        assertEquals(WriteCompetitionEntranceActivity.class.getName(), opened.getComponent().getClassName());
        // Building from the card's own intent keeps whatever extras the card adds; setup() takes
        // the screen through create, start and resume.
        WriteCompetitionEntranceActivity activity = Robolectric.buildActivity(WriteCompetitionEntranceActivity.class, opened).setup().get();
        ActivityCompetitionEntranceBinding binding = activity.getBinding();

        binding.edtActivityNumber.setText("1001");
        binding.btnConfirm.performClick();
        // Finishing marks the hand-over to the waiting room, so the started intent is read only
        // after it.
        CompetitionSession.until(activity::isFinishing, Duration.ZERO);
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteCompetitionSplashActivity.class.getName(), splash.getComponent().getClassName());
        CompetitionActivityInfo info = splash.getParcelableExtra("competition_activity_info");
        assertEquals("Spring contest", info.getActivityName());
        assertEquals("Round robin", info.getScheduleName());
        assertEquals(701, info.getRoundInfo().getId());
        assertEquals(51, info.getSelfTeamId());
    }
}

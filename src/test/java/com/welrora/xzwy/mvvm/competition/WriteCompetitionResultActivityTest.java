/*
 * Each test first makes the server hold works for a record through recordEnded, which runs
 * CompetitionCommitTask to completion. Only then does it open the result screen through open, with
 * the extras the writing screen passes. The screen then works on its own, and the tests wait on
 * its countdown text and on it finishing. They read back what it saved in preferences, committed
 * to the server or started. Server state has to be in place before open, since the screen is
 * already running once open returns.
 */
package com.welrora.xzwy.mvvm.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.test.core.app.ApplicationProvider;

import app.competition.coroutines.CompetitionCommitTask;
import app.competition.coroutines.CompetitionViewModel;

import com.google.gson.JsonObject;
import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.ActivityCompetitionResultBinding;
import com.welrora.xzwy.mvvm.model.CompetitionCommitInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import net.ellazo.RequestState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * The result screen (C7) after a contestant's works went in: it shows the answer, polls the round until the next
 * contestant's turn is ready, counts that turn's countdown down and opens the writing screen for that contestant.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WriteCompetitionResultActivityTest extends CompetitionSession {
    /** The works of a record as the server has them once the record is over. */
    private static void recordEnded(CompetitionCommitInfo work) throws Exception {
        // Receives the commit's outcome; it is read only after the main looper has been drained,
        // so a value posted to it is there by then.
        MutableLiveData<RequestState<Object>> committed = new MutableLiveData<>();
        // runBlocking completes the commit on this thread, so the record's work is at the server
        // before any screen polls.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                new CompetitionCommitTask(new CompetitionViewModel(), Collections.singletonList(work), committed, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(committed.getValue().isSuccess());
    }

    /** The result screen as the writing screen opens it for member 511's record 7011 (大), with or without entries. */
    private static WriteCompetitionResultActivity open(ArrayList<CompetitionCommitInfo> entries) {
        Bundle bundle = new Bundle();
        // The entries go in a Bundle under the same key that the Bundle itself is then put under;
        // null stands for a screen with no entries of its own to commit.
        bundle.putParcelableArrayList("commit_list_key", entries);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WriteCompetitionResultActivity.class)
                .putExtra("activity_name", "Spring contest")
                .putExtra("contestant", "511")
                .putExtra("correct_words", "大")
                .putExtra("current_record_id", 7011)
                .putExtra("round_info_id", 701)
                .putExtra("self_team_id", 51)
                .putExtra("commit_list_key", bundle);
        return Robolectric.buildActivity(WriteCompetitionResultActivity.class, intent).setup().get();
    }

    @Test
    public void pollsUntilTheNextContestantsTurnAndOpensTheWritingScreenForIt() throws Exception {
        // member 511 answered record 7011 (大): its work is in, so record 7012 (member 521, 山) is next
        recordEnded(new CompetitionCommitInfo(7011, 511, "competition/200001/5117011-0.png", 0, 2));
        WriteCompetitionResultActivity activity = open(null);
        ActivityCompetitionResultBinding binding = activity.getBinding();
        assertEquals("Spring contest", binding.tvActivityName.getText().toString());
        assertEquals("大", binding.tvCorrectAnswer.getText().toString());

        // 3 is the countdown of record 7012's turn; while it counts, the enter button stays
        // hidden.
        CompetitionSession.until(() -> "3".contentEquals(binding.countdownText.getText()), Duration.ofMillis(100));
        assertEquals(View.GONE, binding.enterCompetition.getVisibility());
        // The turn's contestant 521 is saved in the "competition" preferences under key 200001.
        assertEquals("521", activity.getSharedPreferences("competition", Context.MODE_PRIVATE).getString("200001", null));

        CompetitionSession.until(activity::isFinishing, Duration.ofMillis(500));
        Intent write = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteCompetitionActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("521", write.getStringExtra("contestant"));
        // Record 7012 follows 7011, and its answer 山 and 30 s time come from the polled turn, not
        // from this screen's extras, which carried 大.
        assertEquals(7012, write.getIntExtra("current_record_id", 0));
        assertEquals("山", write.getStringExtra("correct_words"));
        assertEquals(30, write.getIntExtra("answer_time", 0));
        assertEquals(701, write.getIntExtra("round_info_id", 0));
    }

    /**
     * Here record 7011 is already over at the server because member 512's work is in, while the
     * screen still holds member 511's entry for the same record.
     */
    @Test
    public void commitsTheHandedOnEntriesOnceTheRecordIsOverThenWaitsForTheNextContestant() throws Exception {
        // the record is over at the server (a work of it is in); the screen still holds this device's entry
        recordEnded(new CompetitionCommitInfo(7011, 512, "competition/200002/5127011-0.png", 0, 1));
        ArrayList<CompetitionCommitInfo> entries = new ArrayList<>();
        entries.add(new CompetitionCommitInfo(7011, 511, "competition/200001/5117011-0.png", 0, 2));
        WriteCompetitionResultActivity activity = open(entries);

        // Two works in all: 512's from recordEnded and 511's committed by the screen, so index 1
        // is the screen's.
        CompetitionSession.until(() -> StandIns.backend().competitionWorks().size() == 2, Duration.ofMillis(500));
        JsonObject work = StandIns.backend().competitionWorks().get(1);
        assertEquals(511, work.get("memberId").getAsInt());
        assertEquals("competition/200001/5117011-0.png", work.get("url").getAsString());
        // 2 is the entry's last constructor argument, sent through unchanged.
        assertEquals(2, work.get("recognizeResult").getAsInt());

        CompetitionSession.until(activity::isFinishing, Duration.ofMillis(500));
        // Having committed, the screen goes on as in the first test and hands the turn to 521.
        assertEquals("521", shadowOf(activity).getNextStartedActivity().getStringExtra("contestant"));
    }

    @Test
    public void anEndedRoundClosesTheScreenWithATip() throws Exception {
        recordEnded(new CompetitionCommitInfo(7011, 511, "competition/200001/5117011-0.png", 0, 2));
        // With both records 7011 and 7012 over, no turn is left in round 701.
        recordEnded(new CompetitionCommitInfo(7012, 521, "competition/200001/5217012-0.png", 0, 1));
        WriteCompetitionResultActivity activity = open(null);

        CompetitionSession.until(activity::isFinishing, Duration.ofMillis(500));
        assertEquals(activity.getString(R.string.competition_activity_round_end_tips), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null here, so the ending screen opened nothing besides
        // the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

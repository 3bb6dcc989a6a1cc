package app.competition.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.test.core.app.ApplicationProvider;


import com.google.gson.JsonObject;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.competition.CompetitionSession;
import com.welrora.xzwy.mvvm.model.CompetitionActivityBean;
import com.welrora.xzwy.mvvm.model.CompetitionActivityInfo;
import com.welrora.xzwy.mvvm.model.CompetitionCommitInfo;
import com.welrora.xzwy.mvvm.model.CompetitionRoundBean;
import com.welrora.xzwy.mvvm.model.CompetitionScheduleBean;
import com.welrora.xzwy.mvvm.model.PollRoundInfo;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import net.ellazo.RequestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * The competition requests as the screens run them: a task launched in CompetitionViewModel's scope posting its
 * states into a LiveData, against the backend stand-in, signed in as the seeded student 200001 (team 51).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompetitionViewModelTest extends CompetitionSession {
    private CompetitionViewModel viewModel;

    /**
     * A fresh view model per test, so no test's tasks share another test's scope.
     */
    @Before
    public void signIn() throws Exception {
        viewModel = new CompetitionViewModel();
    }

    /** Launches the task in the view model's scope, as the screens do, and waits for its final state. */
    private <T> RequestState<T> run(Function2<Object, Object, Object> task, MutableLiveData<RequestState<T>> liveData) throws Exception {
        // launch returns at once, so the task's result reaches the test only through the LiveData
        // it was given.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
        return await(liveData);
    }

    private static <T> RequestState<T> await(MutableLiveData<RequestState<T>> liveData) throws Exception {
        // At most 400 rounds with 25 ms sleeps, about 10 s of waiting, before giving up with the
        // last value seen.
        for (int i = 0; i < 400; i++) {
            // Idling the main looper delivers values posted from other threads, so getValue sees
            // them.
            shadowOf(Looper.getMainLooper()).idle();
            RequestState<T> state = liveData.getValue();
            // null means nothing was posted yet, and a loading state is an intermediate one, so
            // both keep the loop going.
            if (state != null && !state.isLoading()) {
                return state;
            }
            // The sleep gives the request time to answer between polls.
            Thread.sleep(25);
        }
        throw new AssertionError("no answer: " + liveData.getValue());
    }

    @Test
    public void usersCompetitionsListTheActivitiesOfTheirTeam() throws Exception {
        MutableLiveData<RequestState<CompetitionActivityBean>> liveData = new MutableLiveData<>();
        RequestState<CompetitionActivityBean> state = run(new CompetitionActivityListTask(viewModel, liveData, null), liveData);

        assertTrue(state.isSuccess());
        assertEquals(51, state.data.getSelfTeamId());
        assertEquals(1, state.data.getActivityList().size());
        assertEquals("Spring contest", state.data.getActivityList().get(0).getName());
    }

    @Test
    public void activityInfoByNumberGivesTheTeamsRoundOrNotExisting() throws Exception {
        MutableLiveData<RequestState<CompetitionActivityInfo>> liveData = new MutableLiveData<>();
        RequestState<CompetitionActivityInfo> state = run(new CompetitionInfoTask(viewModel, "1001", liveData, null), liveData);
        assertTrue(state.isSuccess());
        assertEquals(0, state.data.getStatus());
        assertEquals("Round robin", state.data.getScheduleName());
        assertEquals(701, state.data.getRoundInfo().getId());
        assertEquals(51, state.data.getSelfTeamId());

        MutableLiveData<RequestState<CompetitionActivityInfo>> other = new MutableLiveData<>();
        assertEquals(2, run(new CompetitionInfoTask(viewModel, "9999", other, null), other).data.getStatus());
    }

    @Test
    public void schedulesAndRoundsOfAnActivity() throws Exception {
        MutableLiveData<RequestState<CompetitionScheduleBean>> schedules = new MutableLiveData<>();
        RequestState<CompetitionScheduleBean> state = run(new CompetitionScheduleFetch(viewModel, 501, schedules, null), schedules);
        assertTrue(state.isSuccess());
        assertEquals(1, state.data.getList().size());
        // Schedule 601 found here is the id the round list below is asked for.
        assertEquals(601, state.data.getList().get(0).getId());

        MutableLiveData<RequestState<CompetitionRoundBean>> rounds = new MutableLiveData<>();
        RequestState<CompetitionRoundBean> roundState = run(new CompetitionRoundListTask(viewModel, 601, rounds, null), rounds);
        assertTrue(roundState.isSuccess());
        assertEquals(701, roundState.data.getList().get(0).getId());
        assertEquals("Red", roundState.data.getList().get(0).getTeamOneName());
        assertEquals("Blue", roundState.data.getList().get(0).getTeamTwoName());
    }

    @Test
    public void committedWorksAreStoredAndThePollMovesToTheNextContestant() throws Exception {
        // -1 is passed as the record argument here, where the later call passes 7011, the record
        // just committed.
        RequestState<PollRoundInfo> before = await(viewModel.requestPollRoundInfo(701, -1, 51));
        assertEquals(7011, before.data.getCurrRecordInfo().getId());
        assertEquals(1, before.data.getCurrRecordInfo().getStatus());
        assertEquals("大", before.data.getCurrRecordInfo().getAnswer());

        MutableLiveData<RequestState<Object>> liveData = new MutableLiveData<>();
        // The constructor's 7011, 511, url and 2 come back below as roundRecordId, memberId, url
        // and recognizeResult; the 0 is not checked.
        List<CompetitionCommitInfo> works = Collections.singletonList(new CompetitionCommitInfo(7011, 511, "competition/200001/5117011-0.png", 0, 2));
        assertTrue(run(new CompetitionCommitTask(viewModel, works, liveData, null), liveData).isSuccess());

        List<JsonObject> stored = StandIns.backend().competitionWorks();
        assertEquals(1, stored.size());
        assertEquals(7011, stored.get(0).get("roundRecordId").getAsInt());
        assertEquals(511, stored.get(0).get("memberId").getAsInt());
        assertEquals("competition/200001/5117011-0.png", stored.get(0).get("url").getAsString());
        assertEquals(2, stored.get(0).get("recognizeResult").getAsInt());
        // userId is not in the commit info, so the stored value comes from the signed-in student.
        assertEquals("200001", stored.get(0).get("userId").getAsString());

        RequestState<PollRoundInfo> after = await(viewModel.requestPollRoundInfo(701, 7011, 51));
        // After the commit, the answered record's status is 2 and the current record moves on from
        // 7011 to 7012.
        assertEquals(2, after.data.getRecordInfo().getStatus());
        assertEquals(7012, after.data.getCurrRecordInfo().getId());
    }

    @Test
    public void aRefusedRequestToastsByCodeAndPostsTheFailedState() throws Exception {
        RequestState<PollRoundInfo> state = await(viewModel.requestPollRoundInfo(999, -1, 51));

        assertTrue(state.isFailed());
        assertNotNull(state.message);
        // The toast shows the generic business_error string, while the failed state carries its
        // own non-null message.
        assertEquals(ApplicationProvider.getApplicationContext().getString(R.string.business_error), ShadowToast.getTextOfLatestToast());
    }
}

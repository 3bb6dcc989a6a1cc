package app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.Utils;
import androidx.lifecycle.MutableLiveData;
import androidx.test.core.app.ApplicationProvider;

import com.welrora.xzwy.room.AppDatabase;
import com.welrora.xzwy.room.entity.ScoreTokenEntity;

import net.ellazo.ApiManager;
import net.ellazo.RequestState;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.pen.common.UserSession;
import standin.StandIns;

/**
 * The score token the writing screens ask ScoreViewModel for: fetched from the score-token service
 * (the backend stand-in) when none is stored, and kept in Room until eight minutes before it ends;
 * a stored token past that point is exchanged for a new one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScoreViewModelTest {
    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        StandIns.stop();
    }

    @Before
    public void setUp() {
        Utils.c = ApplicationProvider.getApplicationContext();
        ApiManager.current = null;
    }

    @After
    public void closeDatabase() throws Exception {
        ApiManager.current = null;
        com.welrora.xzwy.room.TestDatabase.fresh(ApplicationProvider.getApplicationContext());
    }

    private static RequestState<String> await(MutableLiveData<RequestState<String>> live) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RequestState<String> state = live.getValue();
            if (state != null && !state.isLoading()) return state;
            Thread.sleep(20);
        }
        return live.getValue();
    }

    @Test
    public void aNewTokenIsFetchedAndStored() throws Exception {
        ScoreViewModel model = new ScoreViewModel();
        RequestState<String> state = await(model.getScoreToken());

        assertTrue(state.isSuccess());
        ScoreTokenEntity row = model.getScoreTokenDao().queryByUserId(UserSession.getUserId());
        assertEquals(state.data, row.getToken());
        long expires = Long.parseLong(row.getExpired()) - System.currentTimeMillis() / 1000;
        assertTrue("stored expiry " + expires, expires > 7200 - 480 - 60 && expires <= 7200 - 480);
        // A stored token that is still good is handed out again without asking the service.
        assertEquals(state.data, await(new ScoreViewModel().getScoreToken()).data);
    }

    @Test
    public void anExpiredTokenIsExchangedForANewOne() throws Exception {
        ScoreViewModel model = new ScoreViewModel();
        String first = await(model.getScoreToken()).data;
        model.getScoreTokenDao().insert(new ScoreTokenEntity(UserSession.getUserId(), first, "0"));

        RequestState<String> state = await(model.getScoreToken());

        assertTrue(state.isSuccess());
        assertNotEquals(first, state.data);
        assertEquals(state.data, model.getScoreTokenDao().queryByUserId(UserSession.getUserId()).getToken());
        // The old token is spent: exchanging it again is refused and reported as a failure.
        model.getScoreTokenDao().insert(new ScoreTokenEntity(UserSession.getUserId(), first, "0"));
        assertTrue(await(model.getScoreToken()).isFailed());
    }
}

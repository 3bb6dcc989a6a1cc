package com.welrora.xzwy.mvvm.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import app.ble.BlePenStreamManager;
import app.ble2.PenManager;
import app.book.BookRegistry;
import app.pelverio.PenCacheManager;
import app.pen.control.PenDevice;

import com.welrora.drameren.model.PenInfo;
import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.mvvm.model.CompetitionCommitInfo;
import com.welrora.xzwy.mvvm.workbook.activity.PenWritingScreens;
import com.welrora.xzwy.oss.OssFileManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import pen.PenModel;
import pen.standin.StandInPen;
import standin.StandIns;

/**
 * The writing screen (C6): it asks the backend for the competition book (46); the stand-in pen writes on it inside the character's box, the
 * strokes are drawn into that box; when the answer time is up the character's image goes to the object store, its
 * strokes are recognized by the scoring stand-in and the result screen opens with the commit entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WriteCompetitionActivityTest extends CompetitionSession {
    private final StandInPen pen = new StandInPen("TD-0003", "A8:90:42:00:00:03");
    private BlePenStreamManager stream;

    @Before
    public void setUp() throws Exception {
        Application application = ApplicationProvider.getApplicationContext();
        // as the app's start does (AppApplication, run before the stand-ins): the OSS client, here on the stand-in object store
        OssFileManager.Companion.getInstance().init(application);
        PenDevice.INSTANCE.mContext = application;
        PenDevice.INSTANCE.penInfo = new PenInfo(pen.name, pen.mac, PenModel.PEN_TD);
        PenManager.INSTANCE.penSession = PenDevice.INSTANCE;
        PenDevice.INSTANCE.listener = PenManager.INSTANCE.dataListener;
        stream = BlePenStreamManager.getInstance();
        stream.setPenListener(PenDevice.INSTANCE);
        // the competition book (46) that the screen asks the backend for: the pen's page code 8316, the first character
        // box 20..60 x 50..90 mm
        pen.page = new int[] {1536, 1, 4, 0};
        PenWritingScreens.downloadsInProcess(application);
    }

    @After
    public void end() throws Exception {
        BookRegistry.provider.getInstance().books.clear();
        PenManager.INSTANCE.penSession = null;
        // the page caches live on in the process and keep this test's files directory: the next test starts without them
        PenCacheManager.instance.cacheFiles.clear();
        PenCacheManager.instance.cacheData = null;
    }

    /** The rounds screen's intent for contestant 511's record 7011: the character 大 in answerTime seconds. */
    private static Intent writing(int answerTime) {
        return new Intent(ApplicationProvider.getApplicationContext(), WriteCompetitionActivity.class)
                .putExtra("activity_name", "Spring contest")
                .putExtra("contestant", "511")
                .putExtra("round_info_id", 701)
                .putExtra("self_team_id", 51)
                .putExtra("answer_time", answerTime)
                .putExtra("current_record_id", 7011)
                .putExtra("correct_words", "大");
    }

    private void write(int strokeNum, int... rawXY) {
        for (byte[] f : pen.stroke(strokeNum, rawXY)) {
            stream.notifyCallback.onCharacteristicChanged(f);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void writesTheCharacterInItsBoxAndAtTimeUpUploadsRecognizesAndHandsOnItsEntry() throws Exception {
        WriteCompetitionActivity activity = Robolectric.buildActivity(WriteCompetitionActivity.class, writing(3)).setup().get();
        waitFor(() -> BookRegistry.getInstance().findBookById(46) != null);

        // 大 in three strokes (raw 800 = 30 mm), all inside the box
        write(1, 800, 1600, 880, 1600, 960, 1600);
        write(2, 880, 1400, 860, 1700, 820, 1900);
        write(3, 880, 1600, 940, 1800, 980, 1900);
        Bitmap drawn = activity.getBinding().strokeView.bitmap;
        int inked = 0;
        for (int x = 0; x < drawn.getWidth(); x += 2) {
            for (int y = 0; y < drawn.getHeight(); y += 2) {
                int p = drawn.getPixel(x, y);
                if (Color.red(p) < 100 && Color.green(p) < 100) inked++;
            }
        }
        assertTrue("strokes drawn in the box: " + inked, inked > 0);

        CompetitionSession.until(activity::isFinishing, Duration.ofMillis(500));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteCompetitionResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("511", result.getStringExtra("contestant"));
        ArrayList<CompetitionCommitInfo> entries = result.getBundleExtra("commit_list_key").getParcelableArrayList("commit_list_key");
        assertEquals(1, entries.size());
        CompetitionCommitInfo entry = entries.get(0);
        assertEquals(7011, entry.getRoundRecordId());
        assertEquals(511, entry.getMemberId());
        assertEquals(0, entry.getIndex());
        assertTrue(entry.getUrl(), entry.getUrl().endsWith("competition/200001/5117011-0.png"));
        assertEquals(2, entry.getRecognizeResult());
        assertTrue(StandIns.objectStore().keys().toString(),
                StandIns.objectStore().keys().stream().anyMatch(k -> k.endsWith("competition/200001/5117011-0.png")));
    }

    @Test
    public void aRecordWhoseTimeIsUpAtTheServerEndsTheWritingBeforeTheScreensOwnCountdown() throws Exception {
        // record 7011 was handed out 40 s ago: its 3 s countdown and 30 s answer time are over at the server
        StandIns.backend().startRecord(7011, System.currentTimeMillis() - 40_000);
        ActivityController<WriteCompetitionActivity> controller = Robolectric.buildActivity(WriteCompetitionActivity.class, writing(30)).setup();
        WriteCompetitionActivity activity = controller.get();
        waitFor(() -> BookRegistry.getInstance().findBookById(46) != null);
        write(1, 800, 1600, 880, 1600, 960, 1600);

        // the screen's once-a-second round poll finds the record over: it commits what was written itself and
        // opens the result screen with nothing left to commit
        CompetitionSession.until(activity::isFinishing, Duration.ofMillis(100));
        assertTrue("seconds left: " + activity.getAnswerTime(), activity.getAnswerTime() > 20);
        List<JsonObject> works = StandIns.backend().competitionWorks();
        assertEquals(1, works.size());
        assertEquals(7011, works.get(0).get("roundRecordId").getAsInt());
        assertEquals(511, works.get(0).get("memberId").getAsInt());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteCompetitionResultActivity.class.getName(), result.getComponent().getClassName());
        assertNull(result.getBundleExtra("commit_list_key").getParcelableArrayList("commit_list_key"));
        // its jobs and its observer of the shared page cache end with it
        controller.pause().stop().destroy();
    }

    @Test
    public void clearingAfterAStrokeBesideTheBoxesKeepsTheScreen() throws Exception {
        ActivityController<WriteCompetitionActivity> controller = Robolectric.buildActivity(WriteCompetitionActivity.class, writing(30)).setup();
        WriteCompetitionActivity activity = controller.get();
        waitFor(() -> BookRegistry.getInstance().findBookById(46) != null);
        // 10 mm in from the page's corner, in no box
        write(1, 270, 270, 300, 300);

        activity.getBinding().layoutClear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void withNothingWrittenTheTimeUpStillOpensTheResultScreen() throws Exception {
        WriteCompetitionActivity activity = Robolectric.buildActivity(WriteCompetitionActivity.class, writing(3)).setup().get();

        // the character's page was bound but never written: no image to send
        CompetitionSession.until(activity::isFinishing, Duration.ofMillis(500));
        assertEquals(WriteCompetitionResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

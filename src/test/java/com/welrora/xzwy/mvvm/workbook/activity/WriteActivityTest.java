package com.welrora.xzwy.mvvm.workbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.test.core.app.ApplicationProvider;

import app.ble.BlePenStreamManager;
import app.ble2.PenManager;
import app.pelverio.AppPreferences;
import app.paging.PenBaseActivity;
import app.paging.PenBaseActivityPenDownTest;
import app.pen.common.UserSession;
import app.utils.JsonUtils;
import app.workbook2.WriteInfoViewModel;

import com.fennevex.evaluation.EvaluationManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.mvvm.model.WriteInfoBean;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;
import com.welrora.xzwy.oss.OssFileManager;
import com.welrora.xzwy.room.AppDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import net.ellazo.RequestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import pen.standin.StandInPen;
import standin.StandIns;

/**
 * The write screen's job: opened by the stand-in pen's first stroke on a page (the page's book and write info from
 * the backend, as WriteBookOpener hands them on), it draws that stroke on the page, and "commit" scores the written rect with the scoring stand-in,
 * stores the result and commits the page (image and dots to the object store, the form to
 * homework/homework/commit/) to the backend stand-in. A pen-down on the book's next page commits this page and
 * opens the write screen for that one. Runs under the app's own Application (its pen licence check fails, as in every
 * test; the set-up makes the connected pen behind it): opening a page reads AppApplication's instance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WriteActivityTest extends PenWritingScreens {
    private static final int GREEN = Color.parseColor("#09BB07");
    private static final int ORANGE = Color.parseColor("#FE8110");
    private static final int RED = Color.parseColor("#E74444");
    private final StandInPen pen = new StandInPen("TD-0003", "A8:90:42:00:00:03");
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        UserScreens.logIn("demo", "123456");
        AppPreferences.preferences = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        OssFileManager.Companion.getInstance().init(app);
        EvaluationManager.Companion.getInstance().init(app);
        downloadsInProcess(app);
        connect(app, pen);
    }

    /**
     * The write screen as a pen-down opens it: a stroke in rect 1 of book 1's first page (raw 800..1000, 1600..1800 ->
     * 30..37.5 mm, 60..67.5 mm), which the screen then draws.
     */
    private WriteActivity openedByAStroke() throws Exception {
        WriteActivity activity = Robolectric.buildActivity(WriteActivity.class,
                penDownOpensAPage(pen, 800, 1600, 850, 1650, 900, 1700, 950, 1750, 1000, 1800)).setup().get();
        UserScreens.waitFor(() -> activity.dataLoaded && activity.strokes.size() == 1);
        return activity;
    }

    /**
     * The intent a school class's page starts the write screen with: the page's write info from the backend with its
     * earlier strokes at dotPath, the class's teacher and classroom; the book loaded as the record list loads it.
     */
    private Intent schoolPageIntent(String dotPath) throws Exception {
        PenBaseActivityPenDownTest.PenScreen screen = Robolectric.buildActivity(PenBaseActivityPenDownTest.PenScreen.class).setup().get();
        PenBaseActivity.loadBookConfig(screen, "1", null, 14);
        RequestState<WriteInfoBean>[] info = new RequestState[1];
        new WriteInfoViewModel().getWriteInfo("1", "1").observeForever(state -> info[0] = state);
        UserScreens.waitFor(() -> !screen.isRequesting && info[0] != null && info[0].isSuccess());
        JsonObject json = JsonParser.parseString(JsonUtils.toJson(info[0].data)).getAsJsonObject();
        json.addProperty("wholeWordDotFilePath", dotPath);
        WriteActivity.Launcher.start(screen, (WriteInfoBean) JsonUtils.fromJson(json.toString(), WriteInfoBean.class), "t1", "c1", 0);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Feeds one stroke of the stand-in pen (raw x, y pairs) to the app's frame parser. */
    private void write(int strokeNum, int... rawXY) {
        for (byte[] f : pen.stroke(strokeNum, rawXY)) {
            BlePenStreamManager.getInstance().notifyCallback.onCharacteristicChanged(f);
        }
    }

    /**
     * Book 17's page (pen page 8300, address 1536.1.3.92) has a box of each scoring kind (data.json): a pen-down
     * beside them opens it as the app does, the book config and write info coming from the backend.
     */
    private WriteActivity openScoringPage() throws Exception {
        pen.page = new int[] {1536, 1, 3, 92};
        WriteActivity activity = Robolectric.buildActivity(WriteActivity.class, penDownOpensAPage(pen, 100, 100, 120, 120)).setup().get();
        UserScreens.waitFor(() -> activity.dataLoaded);
        return activity;
    }

    /**
     * Once the strokes written in the boxes are drawn (after the opening one), commits the page (each written box is
     * scored first); the results the backend received, by rect id.
     */
    private JsonObject[] commit(WriteActivity activity, int strokes) throws Exception {
        UserScreens.waitFor(() -> activity.strokes.size() == strokes + 1);
        activity.getBinding().layoutCommitWork.performClick();
        UserScreens.waitFor(() -> !StandIns.backend().homeworks().isEmpty());
        JsonObject[] results = new JsonObject[7];
        for (JsonElement e : JsonParser.parseString(StandIns.backend().homeworks().get(0).get("wholeWords").getAsString()).getAsJsonArray()) {
            results[e.getAsJsonObject().get("rectId").getAsInt()] = e.getAsJsonObject().getAsJsonObject("recognitionResult");
        }
        return results;
    }

    /**
     * The colour of the label the screen drew under a box (left and bottom edge in mm), 8 mm in and 1 mm down: the
     * label colour it is within the page bitmap's 16-bit precision of, else the pixel.
     */
    private static int label(WriteActivity activity, float left, float bottom) {
        float scale = activity.getBinding().strokeView.scale;
        int pixel = activity.getBinding().strokeView.getBitmap().getPixel((int) ((left + 8) * scale), (int) ((bottom + 1) * scale));
        for (int colour : new int[] {GREEN, ORANGE, RED}) {
            if (Math.abs(Color.red(pixel) - Color.red(colour)) < 8 && Math.abs(Color.green(pixel) - Color.green(colour)) < 8
                    && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 8) {
                return colour;
            }
        }
        return pixel;
    }

    /** The ABC box ("A") and the stroke-order box (山, its first two strokes) are answered right or wrong. */
    @Test
    public void theAbcAndStrokeOrderBoxesAreMarkedRightOrWrong() throws Exception {
        WriteActivity activity = openScoringPage();
        // "A" in its three strokes, in the ABC box (20-60 mm across, 50-90 mm down)
        write(2, 800, 2267, 933, 1867, 1067, 1467);
        write(3, 1067, 1467, 1200, 1867, 1333, 2267);
        write(4, 907, 1920, 1067, 1920, 1227, 1920);
        // one stroke where the stroke-order box (20-60, 130-170) asks for two
        write(5, 800, 3733, 800, 4000, 800, 4267);

        JsonObject[] results = commit(activity, 4);
        assertTrue(results[1].get("status").getAsBoolean());
        assertEquals(GREEN, label(activity, 20, 90));
        assertEquals(false, results[4].get("status").getAsBoolean());
        assertEquals(RED, label(activity, 20, 170));
    }

    /** The stroke box (大, strokes 0 and 1) and the component box (木, strokes 0 and 1) get the stroke engine's score. */
    @Test
    public void theStrokeAndComponentBoxesGetTheStrokeScore() throws Exception {
        WriteActivity activity = openScoringPage();
        // both strokes, a cross of equal arms, in the stroke box (75-115, 50-90)
        write(2, 2133, 1867, 2533, 1867, 2933, 1867);
        write(3, 2533, 1467, 2533, 1867, 2533, 2267);
        // one stroke of the two in the component box (130-170, 50-90)
        write(4, 3600, 1867, 4000, 1867, 4400, 1867);

        JsonObject[] results = commit(activity, 3);
        assertEquals(100, results[2].get("score").getAsInt());
        assertEquals(GREEN, label(activity, 75, 90));
        assertEquals(77, results[3].get("score").getAsInt());
        assertEquals(ORANGE, label(activity, 130, 90));
    }

    /** The word box (人) and the number box (8) are scored by the evaluation service after a score token. */
    @Test
    public void theWordAndNumberBoxesAreScoredByTheEvaluationService() throws Exception {
        WriteActivity activity = openScoringPage();
        // 人 in two strokes in the word box (75-115, 130-170)
        write(2, 2533, 3600, 2333, 4000, 2133, 4400);
        write(3, 2533, 3733, 2733, 4067, 2933, 4400);
        // a long and a short stroke in the number box (130-170, 130-170)
        write(4, 4000, 3600, 4000, 4000, 4000, 4400);
        write(5, 4133, 3600, 4133, 3650, 4133, 3680);

        JsonObject[] results = commit(activity, 4);
        assertTrue(results[5].get("score").getAsInt() >= 85);
        assertEquals(GREEN, label(activity, 75, 170));
        assertTrue(results[6].get("score").getAsInt() < 85);
        assertEquals(ORANGE, label(activity, 130, 170));
    }

    @Test
    public void aStrokeOnThePageIsDrawnScoredAndCommitted() throws Exception {
        WriteActivity activity = openedByAStroke();
        assertEquals(Collections.singletonList(1), activity.writtenRectIds);
        Bitmap page = activity.getBinding().strokeView.getBitmap();
        float scale = activity.getBinding().strokeView.scale;
        // The page image is white; the stroke is inked over it where the pen wrote.
        assertTrue(page.getPixel((int) (33.75f * scale), (int) (63.75f * scale)) != Color.WHITE);
        assertEquals(Color.WHITE, page.getPixel(page.getWidth() - 2, page.getHeight() - 2));

        activity.getBinding().layoutCommitWork.performClick();
        UserScreens.waitFor(() -> !StandIns.backend().homeworks().isEmpty());

        JsonObject homework = StandIns.backend().homeworks().get(0);
        assertEquals("1", homework.get("bookId").getAsString());
        assertEquals("1", homework.get("pageId").getAsString());
        assertTrue(homework.get("wholeWords").getAsString(), homework.get("wholeWords").getAsString().contains("\"rectId\":1,\"charName\":\"一\""));
        // The page's image and strokes are in the object store under the keys the commit names.
        for (String key : new String[] {"wholeWordImgPath", "wholeWordDotFilePath"}) {
            assertTrue(key, StandIns.objectStore().keys().contains(StandIns.backend().bucket() + "/" + homework.get(key).getAsString()));
        }
        // The page's local results are dropped once the backend has them.
        UserScreens.waitFor(() -> !activity.scoring);
        List<?> left = AppDatabase.Companion.getInstance(app).scoreResultDao()
                .getByPagerWithScore(UserSession.UserAccess.getUserId(), 1, 1, 0);
        assertTrue(left.isEmpty());
    }

    @Test
    public void aPenDownOnTheNextPageCommitsThisPageAndOpensTheNext() throws Exception {
        WriteActivity activity = openedByAStroke();

        // The pen moves to page address 1536.1.2.4: raw page 8104, the book's page 2.
        pen.page = new int[] {1536, 1, 2, 4};
        write(2, 800, 1600, 850, 1650);
        Intent[] started = new Intent[1];
        UserScreens.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);

        JsonObject homework = StandIns.backend().homeworks().get(0);
        assertEquals("1", homework.get("pageId").getAsString());
        assertEquals(WriteActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("1_2.json", new File(started[0].getStringExtra("writeInfo")).getName());
        // The new page's stroke waits in the pen manager's queue for the screen that opens it.
        assertEquals(2, PenManager.INSTANCE.dotQueue.peek().getPageId());
    }

    /**
     * A page written for a school class starts blank: the page's earlier strokes are not fetched, so a stroke file of
     * that name already in work_stroke_temp is left as it is (fetching would delete it first).
     */
    @Test
    public void aSchoolClassPageDoesNotFetchThePagesEarlierStrokes() throws Exception {
        File dots = new File(new File(app.getExternalCacheDir(), "work_stroke_temp"), "1-1.dots");
        dots.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(dots)) {
            out.write(1);
        }
        String dotPath = StandIns.objectStore().url() + "/strokes/1-1.dots";
        WriteActivity activity = Robolectric.buildActivity(WriteActivity.class, schoolPageIntent(dotPath)).setup().get();
        UserScreens.waitFor(() -> activity.dataLoaded);

        assertTrue(activity.schoolMode);
        assertEquals(dotPath, activity.writeInfoBean.getWholeWordDotFilePath());
        assertTrue(dots.exists());
    }
}

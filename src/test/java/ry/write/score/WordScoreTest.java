/*
 * Runs each WordScore engine call against the StandIns servers, which are started before and
 * stopped after every test. Stroke files are written into a per-test temporary folder. Each call
 * reports through a callback that completes a CompletableFuture, and await reads it with a
 * ten-second limit, so a callback that is never called fails the test by timeout instead of
 * hanging. Most calls answer with a Pair whose first value is false when the server cannot be
 * reached, as the last test shows, and whose second value is the answer itself.
 */
package ry.write.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.model.PenDot;
import com.welrora.drameren.model.PenStroke;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandIns;

/** The engine calls of WordScore against the scoring stand-in (xzwy.url.score), with stroke files as the app writes them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WordScoreTest {
    /**
     * JUnit creates a fresh folder per test and deletes it afterwards, so stroke files never leak
     * between tests.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Before
    public void startStandIns() throws Exception {
        StandIns.start();
    }

    @After
    public void stopStandIns() {
        StandIns.stop();
    }

    /** A stroke file as the app writes it: one PenStroke (JSON) a line, each stroke a straight line between two dots. */
    private String strokeFile(float[]... strokes) throws IOException {
        // Each float[] is {x1, y1, x2, y2}: a PEN_DOWN dot at the first point and a PEN_UP dot at
        // the second, with the other PenDot arguments fixed at 0f and 1f.
        File file = dir.newFile();
        try (FileWriter out = new FileWriter(file)) {
            for (float[] s : strokes) {
                PenStroke stroke = new PenStroke();
                stroke.setList(Arrays.asList(new PenDot(s[0], s[1], 0f, DotUnit.DotType.PEN_DOWN, 1f),
                        new PenDot(s[2], s[3], 0f, DotUnit.DotType.PEN_UP, 1f)));
                // Writing each stroke's string form followed by a newline makes the file's line
                // count equal its stroke count.
                out.write(stroke + "\n");
            }
        }
        return file.getAbsolutePath();
    }

    /** 人: two strokes. */
    private String ren() throws IOException {
        // Two strokes: from (20,10) down-left to (5,40), then from (20,20) down-right to (35,40).
        return strokeFile(new float[] {20, 10, 5, 40}, new float[] {20, 20, 35, 40});
    }

    private static <T> T await(CompletableFuture<T> future) throws Exception {
        return future.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void strokeCompareAnswersWhetherTheStrokeCountFits() throws Exception {
        CompletableFuture<Pair<Boolean, Boolean>> right = new CompletableFuture<>();
        // ren() has 2 strokes and 2 are expected, so the call gives (true, true); the next call
        // expects 3 for the same file and gives (true, false).
        new WordScore().stroke_compare(ren(), 2, "人", 1, it -> {
            right.complete(it);
            return Unit.INSTANCE;
        });
        assertEquals(new Pair<>(true, true), await(right));

        CompletableFuture<Pair<Boolean, Boolean>> wrong = new CompletableFuture<>();
        new WordScore().stroke_compare(ren(), 3, "人", 1, it -> {
            wrong.complete(it);
            return Unit.INSTANCE;
        });
        assertEquals(new Pair<>(true, false), await(wrong));
    }

    @Test
    public void strokeScoreReadsTheServersScore() throws Exception {
        CompletableFuture<Pair<Boolean, Integer>> result = new CompletableFuture<>();
        new WordScore().stroke_score(ren(), new Integer[] {1, 2}, "人", it -> {
            result.complete(it);
            return Unit.INSTANCE;
        });
        Pair<Boolean, Integer> score = await(result);
        assertTrue(score.getFirst());
        assertTrue(score.getSecond() > 0 && score.getSecond() <= 100);
    }

    @Test
    public void checkStringPassesTheRightWordAndFailsAnother() throws Exception {
        CompletableFuture<Pair<Boolean, Boolean>> right = new CompletableFuture<>();
        new WordScore().check_string(ren(), 2, "人", it -> {
            right.complete(it);
            return Unit.INSTANCE;
        });
        assertEquals(new Pair<>(true, true), await(right));

        CompletableFuture<Pair<Boolean, Boolean>> other = new CompletableFuture<>();
        // The strokes are still those of 人, so checking them against 大 reaches the server (first
        // value true) but does not match (second false).
        new WordScore().check_string(ren(), 2, "大", it -> {
            other.complete(it);
            return Unit.INSTANCE;
        });
        assertEquals(new Pair<>(true, false), await(other));
    }

    @Test
    public void recognitionGivesTheWordAndKeepsItsStrokeInfo() throws Exception {
        String file = ren();
        CompletableFuture<Object[]> result = new CompletableFuture<>();
        // Besides answering the word, recognition records a StrokeInfo keyed by the file's path in
        // WordScoreKt's map. The 2 asserted there equals the two strokes of ren().
        new WordScore().regonizeChinese(file, (ok, word) -> {
            result.complete(new Object[] {ok, word});
            return Unit.INSTANCE;
        });
        Object[] answer = await(result);
        assertEquals(true, answer[0]);
        assertEquals("人", answer[1]);
        assertEquals(new StrokeInfo(true, 2), WordScoreKt.getWordStrokesOrderMap().get(file));
    }

    @Test
    public void emptyStrokeFileIsNotSentForRecognition() throws Exception {
        CompletableFuture<Object[]> result = new CompletableFuture<>();
        // A newly created, empty file gives (false, "") in the callback.
        new WordScore().regonizeChinese(dir.newFile().getAbsolutePath(), (ok, word) -> {
            result.complete(new Object[] {ok, word});
            return Unit.INSTANCE;
        });
        assertEquals(Arrays.asList(false, ""), Arrays.asList(await(result)));
    }

    @Test
    public void unreachableServerReportsFailure() throws Exception {
        int port;
        // Port 0 lets the system pick a free port. The socket closes at the end of the try, so
        // nothing listens there and connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Points the scoring URL property at that closed port, so the following calls cannot reach
        // the server.
        System.setProperty("xzwy.url.score", "http://127.0.0.1:" + port);
        CompletableFuture<Pair<Boolean, Integer>> score = new CompletableFuture<>();
        new WordScore().stroke_score(ren(), new Integer[] {1, 2}, "人", it -> {
            score.complete(it);
            return Unit.INSTANCE;
        });
        // A failed score call reports false with -1 as the score.
        assertEquals(new Pair<>(false, -1), await(score));

        CompletableFuture<Pair<Boolean, Boolean>> check = new CompletableFuture<>();
        new WordScore().stroke_compare(ren(), 2, "人", 1, it -> {
            check.complete(it);
            return Unit.INSTANCE;
        });
        // Only the first value is asserted here; the second value after a failed compare is not
        // checked.
        assertFalse(await(check).getFirst());
    }
}

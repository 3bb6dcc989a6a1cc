/*
 * Checks that the shared audio player still runs a request's completion callback when it has
 * nothing to play. The cases are blank paths, given both as a single sound and as a list, and an
 * asset name that does not resolve. Every call goes through the singleton's getInstance, so the
 * @After release keeps a player left by one test out of the next.
 */
package app.pen.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.activity.Utils;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioPlayerManagerTest {

    @After
    public void releasePlayer() {
        // The singleton outlives each test, so its player is released here; a player kept over
        // would make the next test's null or item-count checks read stale state.
        AudioPlayerManager.getInstance().release();
    }

    @Test
    public void blankPathsPlayNothingButStillComplete() {
        List<String> done = new ArrayList<>();
        AudioPlayerManager.Companion.getInstance().playAudio("  ", () -> { done.add("single"); return kotlin.Unit.INSTANCE; });
        AudioPlayerManager.companion.getInstance().playAudios(new ArrayList<>(List.of("", " ")),
                () -> { done.add("list"); return kotlin.Unit.INSTANCE; });
        // The completion callbacks are posted to the main looper, so it is drained before the list
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Both callbacks ran, in the order the requests were made.
        assertEquals(List.of("single", "list"), done);
        // A null player shows that blank input never led to a player being built.
        assertNull(AudioPlayerManager.getInstance().player);
    }

    @Test
    public void anAssetThatFailsToPlayEndsTheRequestAndCompletes() throws Exception {
        Utils.c = ApplicationProvider.getApplicationContext();
        List<String> done = new ArrayList<>();
        AudioPlayerManager.getInstance().playAudio("no-such-tone.mp3", () -> { done.add("done"); return kotlin.Unit.INSTANCE; });
        // The failure arrives in real time, so the loop polls for up to 10 s. Each round advances
        // the main looper 50 ms and then sleeps 20 ms, and it stops as soon as the callback has
        // added "done".
        long end = System.currentTimeMillis() + 10_000;
        while (done.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }

        assertEquals(List.of("done"), done);
        // The player exists now, but it holds no media item, so the failed asset was removed
        // rather than left queued.
        assertEquals(0, AudioPlayerManager.getInstance().player.getMediaItemCount());
    }
}

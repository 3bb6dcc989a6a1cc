/*
 * Checks that a debounced click listener counts one click for two quick taps, and accepts another
 * once the main looper's clock has moved 600 ms on.
 */
package app.click;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebouncedClickTest {

    /**
     * Sends a down and an up 10 ms apart at the same point. The view posts its click on the up, so
     * the looper is idled to run it before the caller checks the count.
     */
    private static void tap(Button button) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5f, 5f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSecondFastTapIsIgnoredUntilTheDelayHasPassed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button button = new Button(activity);
        activity.setContentView(button);
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array lets the lambda change the count.
        int[] clicks = {0};
        ClickListeners.setDebouncedClickListener(button, it -> clicks[0]++, false);

        tap(button);
        tap(button);
        assertEquals(1, clicks[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        tap(button);
        assertEquals(2, clicks[0]);
    }
}

/*
 * Checks ToastUtil.showToast under Robolectric: the text and placement of a resource toast, that a
 * call from a worker thread shows nothing until the main looper runs, and that a call before the
 * toasts are set up throws.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import androidx.test.core.app.ApplicationProvider;

import com.welrora.xzwy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ui.toast.ToastManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToastUtilTest {

    /** The toast set-up AppApplication.onCreate does. */
    @Before
    public void initToasts() {
        Application app = ApplicationProvider.getApplicationContext();
        // This runs before every test, so it also restores ToastManager.strategy after
        // toastBeforeInitFails clears it.
        ui.toast.TestToasts.init(app);
    }

    @Test
    public void stringResourceShowsAsAShortToastAtTheBottom() {
        ToastUtil.showToast(R.string.network_error_1210);

        Application app = ApplicationProvider.getApplicationContext();
        assertEquals(app.getString(R.string.network_error_1210), ShadowToast.getTextOfLatestToast());
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, toast.getGravity());
    }

    @Test
    public void textFromAWorkerThreadShowsOnTheMainThread() throws Exception {
        String text = "a message long enough for the long toast";
        Thread worker = new Thread(() -> ToastUtil.showToast(text));
        worker.start();
        worker.join();
        // The worker has been joined, yet no toast exists, because showing it is left to the main
        // looper that idle() below drains.
        assertNull(ShadowToast.getLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        // This text gets LENGTH_LONG, where the string resource in the test above got
        // LENGTH_SHORT.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test(expected = IllegalStateException.class)
    public void toastBeforeInitFails() {
        // Clearing the strategy recreates the state before init, which must raise
        // IllegalStateException.
        ToastManager.strategy = null;
        ToastUtil.showToast("x");
    }
}

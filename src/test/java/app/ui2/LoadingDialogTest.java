/*
 * Checks the static loading-dialog helpers on a plain Robolectric activity. The helpers keep one
 * shared LoadingDialog.dialog, its message text is read back through the companion's builder, and
 * dismiss closes it.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingDialogTest {

    @Test
    public void showsUpdatesAndDismisses() {
        // showLoading with no text leaves the message "Loading", and showMessage then changes the
        // text.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog.LoadingDialogs.showLoading(activity);
        LoadingDialog first = LoadingDialog.dialog;
        assertTrue(first.isShowing());
        assertEquals("Loading", LoadingDialog.Companion.getBuilder().msgText.getText().toString());

        LoadingDialog.LoadingDialogs.showMessage(activity, "Uploading 1/3");
        assertEquals("Uploading 1/3", LoadingDialog.Companion.getBuilder().msgText.getText().toString());

        LoadingDialog.LoadingDialogs.dismiss();
        assertFalse(first.isShowing());
    }

    @Test
    public void aSecondShowReplacesTheFirstDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog.LoadingDialogs.showLoadingText(activity, "one");
        LoadingDialog first = LoadingDialog.dialog;
        // A second showLoadingText creates a new dialog and closes the first, so
        // LoadingDialog.dialog ends up pointing at the newer one. The final dismiss leaves nothing
        // showing for the next test.
        LoadingDialog.LoadingDialogs.showLoadingText(activity, "two");
        LoadingDialog second = LoadingDialog.dialog;
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        LoadingDialog.LoadingDialogs.dismiss();
    }
}

package app.firmware;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.drameren.dialog.DrameRenOtaDialog;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.normal.activity.MainActivity;
import com.welrora.xzwy.mvvm.workbook.activity.PenWritingScreens;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import pen.standin.StandInPen;

/**
 * The TD pen's firmware update from the app's start: a pen on firmware 1.1.2 is connected through the pen icon, the
 * version check offers the backend's 1.2.0, and confirming it has UpgradeTask download the image and cut it into
 * packets that the stream manager writes to the pen in its boot loader, a package at a time as the pen takes them;
 * the pen restarts into the new firmware and the dialog reports success.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UpgradeTaskTest extends PenWritingScreens {

    @Test
    public void theOfferedFirmwareReachesThePenAndTheUpdateCompletes() throws Exception {
        StandInPen pen = new StandInPen("TD-0003", "A8:90:42:00:00:03");
        logIn("demo", "123456");
        MainActivity main = openMainScreen(ApplicationProvider.getApplicationContext());
        connectThroughPenIcon(main, pen);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("g") != null);
        DrameRenOtaDialog dialog = (DrameRenOtaDialog) main.getSupportFragmentManager().findFragmentByTag("g");
        assertEquals("1.1.2->1.2.0", dialog.binding.tvVersion.getText().toString());

        dialog.binding.btnConfirm.performClick();
        String success = main.getString(R.string.smart_pen_ota_update_success);
        // The packets go out 1 ms apart and a package's end is re-sent after 2 s unless the pen reports on it.
        for (int i = 0; i < 200 && !success.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(success, ShadowToast.getTextOfLatestToast());

        // What the pen took: the loader (header bytes 279..351, the first set to 5), then the code from byte 351 on
        // (the first set to 6).
        byte[] image;
        try (InputStream in = new URL(dialog.version.getUrl()).openStream()) {
            image = in.readAllBytes();
        }
        byte[] expected = new byte[73 + image.length - 351];
        System.arraycopy(image, 279, expected, 0, 73);
        System.arraycopy(image, 351, expected, 73, image.length - 351);
        expected[0] = 5;
        expected[73] = 6;
        assertArrayEquals(expected, pen.firmware.toByteArray());
        assertEquals("020300bc", util.ViewUtils.bytesToHex(pen.written.get(pen.written.size() - 1), false));
    }
}

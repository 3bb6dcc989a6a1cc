package app.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.ble2.PenManager;

import com.welrora.drameren.model.DotUnit;
import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;
import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;

import java.io.File;

import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * A pen-down dot on any PenBaseActivity screen asks the backend for the book's config (account/course/channelCourse/)
 * and the page's write info (homework/write/info/), then opens the write screen with that info. Runs under the app's
 * own Application: the book-config sync and WriteBookOpener read AppApplication's instance (its pen licence check
 * fails, as in every test, and the test sets nothing behind it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PenBaseActivityPenDownTest extends UserScreens {

    /** The plainest pen screen: an empty page. */
    public static final class PenScreen extends PenBaseActivity<ViewBinding> {
        @Override
        public Function1<LayoutInflater, ViewBinding> getBindingInflater() {
            return inflater -> {
                FrameLayout root = new FrameLayout(inflater.getContext());
                return () -> root;
            };
        }

        @Override
        public void initData() {
        }

        @Override
        public void initListeners() {
        }

        @Override
        public void initViews() {
        }
    }

    @Before
    public void setUp() throws Exception {
        UserScreens.logIn("demo", "123456");
    }

    /** The pen's queued dots and the update flag, so later tests start as before (UserScreens forgets the rest). */
    @After
    public void tearDown() throws Exception {
        PenManager.INSTANCE.clearDotQueues();
        PenManager.INSTANCE.paused = false;
    }

    private static DotUnit penDown(int bookId, int pageId) {
        DotUnit dot = new DotUnit();
        dot.setType(DotUnit.DotType.PEN_DOWN);
        dot.setBookId(bookId);
        dot.setPageId(pageId);
        dot.setX(10f);
        dot.setY(20f);
        return dot;
    }

    @Test
    public void penDownOpensTheWriteScreenForTheDotsPage() throws Exception {
        PenScreen screen = Robolectric.buildActivity(PenScreen.class).setup().get();

        PenManager.INSTANCE.penCallback.onDot(penDown(1, 2));
        assertTrue(screen.isRequesting);

        Intent[] started = new Intent[1];
        UserScreens.waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(WriteActivity.class.getName(), started[0].getComponent().getClassName());
        File info = new File(started[0].getStringExtra("writeInfo"));
        assertTrue(info.getName(), info.getName().equals("1_2.json"));
        String json = new String(java.nio.file.Files.readAllBytes(info.toPath()));
        assertTrue(json, json.contains("\"pageId\""));
        assertEquals(false, screen.isRequesting);
        assertTrue(screen.skipDotEvents);
    }

    /** A page the backend has no write info for opens nothing: the screen stays, its dots are dropped, the pen may open pages again. */
    @Test
    public void aPageWithoutWriteInfoOpensNothingAndLetsThePenTryAgain() throws Exception {
        PenScreen screen = Robolectric.buildActivity(PenScreen.class).setup().get();

        PenManager.INSTANCE.penCallback.onDot(penDown(1, 99));
        assertTrue(PenManager.INSTANCE.dotQueue.size() == 1);
        UserScreens.waitFor(() -> !screen.isRequesting && !screen.skipDotEvents && PenManager.INSTANCE.dotQueue.isEmpty());

        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertEquals(false, screen.isFinishing());
    }

    /** While the OTA dialog updates the pen (PenManager paused), a pen-down only tells the pupil so and asks nothing. */
    @Test
    public void aPenDownDuringAFirmwareUpdateIsRefusedWithATip() throws Exception {
        PenScreen screen = Robolectric.buildActivity(PenScreen.class).setup().get();
        PenManager.INSTANCE.paused = true;

        PenManager.INSTANCE.penCallback.onDot(penDown(1, 2));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(false, screen.isRequesting);
        assertEquals(screen.getString(com.welrora.xzwy.R.string.smart_pen_ota_update_write_tip),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}

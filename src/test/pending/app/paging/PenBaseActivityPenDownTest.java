package app.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.ble2.PenManager;

import com.welrora.drameren.model.DotUnit;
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
 * and the page's write info (homework/write/info/), then opens the write screen with that info. Waits in
 * src/test/pending until PenBaseActivity compiles (it needs WriteActivity and LoginActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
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

    @After
    public void tearDown() throws Exception {
        PenManager.INSTANCE.clearDotQueues();
    }

    @Test
    public void penDownOpensTheWriteScreenForTheDotsPage() throws Exception {
        PenScreen screen = Robolectric.buildActivity(PenScreen.class).setup().get();
        DotUnit dot = new DotUnit();
        dot.setType(DotUnit.DotType.PEN_DOWN);
        dot.setBookId(1);
        dot.setPageId(2);
        dot.setX(10f);
        dot.setY(20f);

        PenManager.INSTANCE.penCallback.onDot(dot);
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
}

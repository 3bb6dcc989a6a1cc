package app.playback;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import app.color.ColorUtils;

import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.model.PenDot;
import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.StandIns;

/** Base of the two playback dialogs' tests: their host screen, the stand-ins, the clock and the strokes they replay. */
public abstract class PlaybackDialogs {

    /** The toast set-up AppApplication.onCreate does, and the stand-in servers the dialogs' requests go to. */
    @Before
    public void setUp() throws java.io.IOException {
        Application app = ApplicationProvider.getApplicationContext();
        androidx.activity.Utils.c = app;
        ui.toast.TestToasts.init(app);
        StandIns.start();
        // the API client is made again for this test's stand-ins, and forgotten with them
        net.ellazo.ApiManager.current = null;
    }

    @After
    public void tearDown() {
        net.ellazo.ApiManager.current = null;
        StandIns.stop();
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected FragmentActivity host() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /**
     * Lets the given time pass both on the main looper's clock and in real time: stroke files are read, and
     * some replays run, on background dispatchers whose delays and results arrive in real time.
     */
    protected static void advance(long millis) {
        for (long t = 0; t < millis; t += 20) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A stroke in the cell (100,100)-(200,200): dots from (x0,y0) in steps of (dx,dy). */
    protected static PenStroke stroke(int dots, float x0, float y0, float dx, float dy) {
        PenStroke stroke = new PenStroke();
        stroke.setStartX(100f);
        stroke.setStartY(100f);
        stroke.setEndX(200f);
        stroke.setEndY(200f);
        stroke.setPenType(3);
        stroke.setColor(ColorUtils.BLACK.color);
        for (int i = 0; i < dots; i++) {
            stroke.addDot(new PenDot(x0 + i * dx, y0 + i * dy, 500f, DotUnit.DotType.PEN_MOVE, 2f));
        }
        return stroke;
    }

    /** The two written strokes both dialogs replay: a cross in the cell. */
    protected static ArrayList<PenStroke> written() {
        ArrayList<PenStroke> strokes = new ArrayList<>();
        strokes.add(stroke(3, 110f, 150f, 30f, 0f));
        strokes.add(stroke(3, 150f, 110f, 0f, 30f));
        return strokes;
    }

    /** How many pixels of the bitmap are not transparent. */
    protected static int inked(Bitmap bitmap) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) n++;
            }
        }
        return n;
    }
}

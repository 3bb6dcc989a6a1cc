package app.pelverio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import app.ble.BlePenStreamManager;
import app.ble2.PenManager;
import app.color.ColorUtils;
import app.pen.control.PenDevice;
import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.model.PenDot;
import com.welrora.drameren.model.PenInfo;
import com.welrora.drameren.model.PenStroke;
import com.welrora.drameren.ui.view.HandWriteView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import pen.PenModel;
import pen.standin.StandInPen;

/**
 * Live writing: the stand-in pen's coordinate frames go through the app's parser and PenManager to
 * the writing screen's dot handling (the stroke recorder and the page view, as the workbook's
 * StrokeUnitHandler joins them). The recorder builds one down/move/up stroke on the pen's book page,
 * and the page view draws it onto its page bitmap where the pen wrote.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PenStrokeDrawTest {
    private final StandInPen pen = new StandInPen("TD-0003", "A8:90:42:00:00:03");
    private final List<PenStroke> strokes = new ArrayList<>();
    private HandWriteView view;
    private BlePenStreamManager stream;

    @Before
    public void setUp() {
        Application application = ApplicationProvider.getApplicationContext();
        PenDevice.INSTANCE.mContext = application;
        app.book.BookRegistry.provider.getInstance();
        PenDevice.INSTANCE.penInfo = new PenInfo(pen.name, pen.mac, PenModel.PEN_TD);
        PenManager.INSTANCE.penSession = PenDevice.INSTANCE;
        PenDevice.INSTANCE.listener = PenManager.INSTANCE.dataListener;
        stream = BlePenStreamManager.getInstance();
        stream.setPenListener(PenDevice.INSTANCE);

        view = new HandWriteView(application, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(764, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1064, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 764, 1064);
        PenStrokeRecorder.onStrokeComplete = stroke -> {
            strokes.add(stroke);
            return kotlin.Unit.INSTANCE;
        };
        // The writing screen's dot handling: record the dot into the stroke, draw it on the page.
        PenManager.INSTANCE.penCallback = dot -> {
            PenStrokeRecorder.INSTANCE.onDot(dot);
            HandWriteView.renderDotDefault(view, dot, false, 6);
        };
    }

    @Test
    public void liveDotsBecomeAStrokeOnTheirPageAndAreDrawn() {
        // The TD paper is 191 mm wide; on a 764 px page one mm is 4 px.
        view.setBlankPage(new BookPaper(6, 8103, 0), 191f);
        view.setPenColor(ColorUtils.BLUE);
        PenStrokeRecorder.colorIndex = ColorUtils.BLUE;
        // raw 800, 1600 -> 30 mm, 60 mm -> pixel 120, 240
        for (byte[] f : pen.stroke(1, 800, 1600, 816, 1608, 832, 1616, 848, 1624)) {
            stream.notifyCallback.onCharacteristicChanged(f);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, strokes.size());
        PenStroke stroke = strokes.get(0);
        assertEquals(8103, stroke.getPage());
        assertEquals(ColorUtils.BLUE.colorOf(), stroke.getColor());
        List<PenDot> dots = stroke.getList();
        assertEquals(DotUnit.DotType.PEN_DOWN, dots.get(0).getType());
        assertEquals(DotUnit.DotType.PEN_MOVE, dots.get(1).getType());
        assertEquals(DotUnit.DotType.PEN_UP, dots.get(dots.size() - 1).getType());
        assertEquals(30f, dots.get(0).getX(), 0.001f);
        assertNull(PenStrokeRecorder.currentStroke);

        Bitmap page = view.getBitmap();
        int inked = 0;
        for (int x = 110; x < 140; x++) {
            for (int y = 230; y < 256; y++) {
                if (Color.alpha(page.getPixel(x, y)) != 0) inked++;
            }
        }
        assertTrue("ink near the pen's dots: " + inked, inked > 0);
        assertEquals(0, Color.alpha(page.getPixel(600, 900)));
    }

    @Test
    public void aPagesStrokesAreKeptInItsCacheAndLoadedWhenThePageIsBoundAgain() throws Exception {
        Application application = ApplicationProvider.getApplicationContext();
        PenCacheManager.instance.init(application, "u1");
        view.setBlankPage(new BookPaper(6, 8103, 0), 191f);
        HandWriteView.bindPageCache(view, "p8103");
        PelveRioModel cache = view.cache;
        // The writing screen queues each finished stroke into the bound page's cache.
        PenStrokeRecorder.onStrokeComplete = stroke -> {
            cache.strokeQueue.add(stroke);
            return kotlin.Unit.INSTANCE;
        };
        for (byte[] f : pen.stroke(2, 800, 1600, 816, 1608, 832, 1616)) {
            stream.notifyCallback.onCharacteristicChanged(f);
        }
        shadowOf(Looper.getMainLooper()).idle();

        // Leaving the page writes the queued strokes to the page's stroke file, one JSON line each.
        view.release();
        for (int i = 0; i < 100 && cache.strokeFile.length() == 0; i++) Thread.sleep(20);
        assertEquals(new java.io.File(application.getExternalFilesDir(null), "u1-p8103/p8103.txt"), cache.strokeFile);
        assertEquals(1, java.nio.file.Files.readAllLines(cache.strokeFile.toPath()).size());

        cache.pendingStrokes.clear();
        HandWriteView.bindPageCache(view, "p8103");
        for (int i = 0; i < 100 && cache.pendingStrokes.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(cache, PenCacheManager.instance.cacheData);
        List<PenStroke> kept = PenCacheManager.instance.copyStrokes();
        assertEquals(1, kept.size());
        assertEquals(8103, kept.get(0).getPage());
        assertEquals(DotUnit.DotType.PEN_DOWN, kept.get(0).getList().get(0).getType());
        assertEquals(DotUnit.DotType.PEN_UP, kept.get(0).getList().get(kept.get(0).getList().size() - 1).getType());
    }
}

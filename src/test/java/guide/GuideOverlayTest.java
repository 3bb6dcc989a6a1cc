/*
 * Places a pen-icon view at known margins in a plain activity, shows a GuideOverlay with one tip
 * anchored to that icon, and checks where the tip lands and what a tap on the mask does. The tip's
 * left margin is the icon's left plus the x offset, and its top margin is the icon's bottom plus
 * the y offset. The main looper is idled after show() so that layout and any posted work run
 * before the margins are read.
 */
package guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrora.xzwy.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideOverlayTest {

    @Test
    public void tipSitsAtThePenIconAndATapClosesTheGuide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        View penIcon = new View(activity);
        // The overlay finds its anchor by this id in the activity's content.
        penIcon.setId(R.id.ivDrameRen);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(60, 40);
        iconParams.leftMargin = 200;
        iconParams.topMargin = 100;
        screen.addView(penIcon, iconParams);
        activity.setContentView(screen);

        TextView tips = new TextView(activity);
        GuideOverlay overlay = new GuideOverlay(activity);
        // As MainActivity's GuideTipsFactory builds it: anchored to the pen icon, shifted left and down.
        GuideConfig config = new GuideConfig();
        config.anchorId = R.id.ivDrameRen;
        config.tipsView = tips;
        config.offset = new TipsOffset(-15, 15, 9);
        overlay.getTipsList().add(List.of(config));
        List<View> tapped = new ArrayList<>();
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        overlay.setListener(v -> { tapped.add(v); return kotlin.Unit.INSTANCE; });
        overlay.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(overlay.isShowing());
        FrameLayout.LayoutParams tipParams = (FrameLayout.LayoutParams) tips.getLayoutParams();
        // 200 - 15 = 185: the icon's left margin moved by the offset's first value, which is -15.
        assertEquals(200 - 15, tipParams.leftMargin);
        // 100 + 40 + 15 = 155: the tip sits below the icon, whose top is 100 and whose height is
        // 40, then moves down by 15.
        assertEquals(100 + 40 + 15, tipParams.topMargin);

        // A tap on the mask dismisses the overlay, takes the mask out of its parent, and passes
        // the mask to the listener.
        overlay.getMaskView().performClick();
        assertFalse(overlay.isShowing());
        assertNull(overlay.getMaskView().getParent());
        assertSame(overlay.getMaskView(), tapped.get(0));
    }
}

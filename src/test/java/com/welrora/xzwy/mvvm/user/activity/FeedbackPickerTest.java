package com.welrora.xzwy.mvvm.user.activity;

import static com.welrora.xzwy.mvvm.user.activity.UserScreens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.welrora.xzwy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The feedback image grid's add slot opens the picker screen, and the app declares that screen and its camera file provider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackPickerTest extends UserScreens {
    @Before
    public void setUp() throws Exception {
        logIn("demo", "123456");
    }

    @Test
    public void theAddSlotOpensADeclaredPicker() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView grid = activity.getBinding().rvImage;
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // The picker ignores a click within 600 ms of the clock's start (its double-click guard).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), picker.getComponent().getClassName());
        assertNotNull(activity.getPackageManager().resolveActivity(picker, 0));
        // The picker's camera tile writes through its own file provider.
        assertNotNull(activity.getPackageManager().resolveContentProvider(activity.getPackageName() + ".luckProvider", 0));
    }
}

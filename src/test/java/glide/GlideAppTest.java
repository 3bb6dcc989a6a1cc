/*
 * Checks that Glide.with for an activity returns the app's own request manager, usable both as
 * GlideRequests and through GlideApp, and that its bitmap requests carry PREFER_RGB_565 as the
 * decode format. A real activity from Robolectric is used, and assertSame shows that the two calls
 * for the same activity give one object.
 */
package glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideAppTest {

    @Test
    public void glideHandsOutTheAppRequestManagerWithTheModulesRgb565Default() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The app's callers cast Glide.with(...) to both names.
        GlideRequests requests = (GlideRequests) Glide.with(activity);
        assertSame(requests, GlideApp.with(activity));
        assertEquals(DecodeFormat.PREFER_RGB_565, requests.asBitmap().getOptions().get(Downsampler.DECODE_FORMAT));
    }
}

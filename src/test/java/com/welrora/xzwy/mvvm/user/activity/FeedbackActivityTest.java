/*
 * Signs in before each test and submits the feedback screen in two ways. Padded text is checked
 * against the entry the backend records for user 200001. Text of only spaces is checked for the
 * refusal toast and for nothing being recorded.
 */
package com.welrora.xzwy.mvvm.user.activity;

import static com.welrora.xzwy.mvvm.user.activity.UserScreens.logIn;
import static com.welrora.xzwy.mvvm.user.activity.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.welrora.xzwy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** Feedback from the Mine tab: typed text reaches the server; blank text is refused with a message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackActivityTest extends UserScreens {
    @Before
    public void setUp() throws Exception {
        logIn("demo", "123456");
    }

    @Test
    public void typedFeedbackIsSubmitted() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Leading and trailing spaces are trimmed before sending, so "  The pen lags  " reaches
        // the server as "The pen lags".
        activity.getBinding().etFeedback.setText("  The pen lags  ");
        activity.getBinding().btnCommit.performClick();

        // The screen finishes after a successful submit, which signals that the backend already
        // holds the entry.
        waitFor(activity::isFinishing);
        JsonObject sent = StandIns.backend().feedback().get(0);
        assertEquals("200001", sent.get("userId").getAsString());
        assertEquals("The pen lags", sent.get("content").getAsString());
    }

    @Test
    public void blankFeedbackIsNotSent() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Three spaces trim to nothing, so this input takes the empty-text path.
        activity.getBinding().etFeedback.setText("   ");
        activity.getBinding().btnCommit.performClick();
        // No request is sent for blank text, so running the queued main-looper tasks once is
        // enough for the toast to appear.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.feedback_is_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(StandIns.backend().feedback().isEmpty());
    }
}

/*
 * Opens the commit summary and the team picker in a bare FragmentActivity that uses the app theme,
 * and drives both through their view bindings. For the summary it checks the text, the score
 * colour band, the flower count and the trophy visibility, and that the close button runs the
 * callback and dismisses. For the picker it checks the labels, the toast shown when confirm is
 * pressed with no pick, and the index handed back. Each test gets the context and toast set-up the
 * dialogs use, and idle() runs whatever show() and the clicks post to the main looper.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.CommitBean;

import java.util.ArrayList;
import java.util.List;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The commit summary and the team picker: what they show and what their buttons run. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmallDialogsTest {

    /** The toast set-up AppApplication.onCreate does. */
    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        androidx.activity.Utils.c = app;
        ui.toast.TestToasts.init(app);
    }

    private FragmentActivity host() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup() runs onCreate, so the dialogs' views inflate against the
        // app theme's attributes.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void summaryShowsTheCommitAndItsCloseButtonFinishesTheWriting() {
        FragmentActivity activity = host();
        CommitBean commit = new CommitBean("", "", 21, 3, "", false, 100, 100, "c1");
        commit.setComment("Neat strokes");
        commit.setAverageScore("86.5");
        commit.setStarNum("4");
        commit.setTrophyNum("1");
        List<String> closed = new ArrayList<>();
        // The callback is a Kotlin function, so the lambda must return Unit.
        SummarizeDialog dialog = new SummarizeDialog(commit, () -> { closed.add("finish"); return kotlin.Unit.INSTANCE; });
        dialog.show(activity.getSupportFragmentManager(), "s");
        idle();

        assertEquals("Neat strokes", dialog.binding.tvSummarize.getText().toString());
        assertEquals("86.5", dialog.binding.tvScore.getText().toString());
        // 85 and up is the good (green) band.
        assertEquals(Color.parseColor("#09BB07"), dialog.binding.tvScore.getCurrentTextColor());
        // The star count "4" is shown in the flower counter as "x4".
        assertEquals("x4", dialog.binding.tvFlowerCount.getText().toString());
        assertEquals(View.VISIBLE, dialog.binding.ivTrophy.getVisibility());
        // The summary cannot be dismissed by back or by an outside tap; only its close button ends
        // it.
        assertFalse(dialog.isCancelable());

        dialog.binding.btnDialogClose.performClick();
        idle();
        assertEquals(List.of("finish"), closed);
        // isAdded is false once the close button has dismissed the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void summaryWithoutTrophyHidesItAndColoursALowScoreRed() {
        FragmentActivity activity = host();
        CommitBean commit = new CommitBean("", "", 21, 3, "", false, 100, 100, "c2");
        commit.setAverageScore("42");
        commit.setTrophyNum("0");
        SummarizeDialog dialog = new SummarizeDialog(commit, () -> kotlin.Unit.INSTANCE);
        dialog.show(activity.getSupportFragmentManager(), "s");
        idle();

        assertEquals("42", dialog.binding.tvScore.getText().toString());
        // 42 is below the green band, so the score shows red.
        assertEquals(Color.parseColor("#E74444"), dialog.binding.tvScore.getCurrentTextColor());
        assertEquals(View.GONE, dialog.binding.ivTrophy.getVisibility());
    }

    @Test
    public void teamPickerReturnsThePickedTeamAndAsksWhenNoneIsPicked() {
        FragmentActivity activity = host();
        List<Integer> picked = new ArrayList<>();
        // The cast fixes the lambda's type as a Kotlin Function1 taking the picked index.
        TeamSelectDialog dialog = new TeamSelectDialog("Red", "Blue", (kotlin.jvm.functions.Function1<Integer, kotlin.Unit>) i -> { picked.add(i); return kotlin.Unit.INSTANCE; });
        dialog.show(activity.getSupportFragmentManager(), "t");
        idle();
        assertEquals("Red", dialog.binding.rbTeamOne.getText().toString());
        assertEquals("Blue", dialog.binding.rbTeamTwo.getText().toString());

        // Confirming with neither team chosen must pass nothing back.
        dialog.binding.btnDialogConfirm.performClick();
        idle();
        assertTrue(picked.isEmpty());
        assertEquals(activity.getString(R.string.competition_select_team_tips), ShadowToast.getTextOfLatestToast());
        // The picker stays open after the refused confirm.
        assertTrue(dialog.isAdded());

        // The buttons take a tap again 600 ms after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        // Choosing the second team hands back index 1.
        dialog.binding.rbTeamTwo.performClick();
        dialog.binding.btnDialogConfirm.performClick();
        idle();
        assertEquals(List.of(1), picked);
        assertFalse(dialog.isAdded());
    }
}

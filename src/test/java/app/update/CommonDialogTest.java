/*
 * Builds CommonDialog by setting its builder's public fields, shows it with showIn in a themed
 * FragmentActivity, and checks its texts, its button visibility and its button actions. Each
 * action receives the dialog itself, so the tests record both the order of the calls and the
 * instances passed in.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welrora.xzwy.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonDialogTest {

    /**
     * The theme is set on the activity before setup runs its lifecycle, so it is in place when the
     * dialog's views are later inflated.
     */
    private FragmentActivity host() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    @Test
    public void buttonsRunTheirActionsWithTheDialog() {
        FragmentActivity activity = host();
        List<String> calls = new ArrayList<>();
        List<CommonDialog> seen = new ArrayList<>();
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
        builder.title = "Title";
        builder.message = "Message";
        builder.cancelText = "No";
        builder.confirmText = "Yes";
        builder.cancelAction = d -> { calls.add("cancel"); seen.add(d); return kotlin.Unit.INSTANCE; };
        builder.confirmAction = d -> { calls.add("confirm"); seen.add(d); return kotlin.Unit.INSTANCE; };
        CommonDialog dialog = builder.build();
        // showIn adds the dialog to the fragment manager, and the idle runs that transaction so
        // the binding is populated before the texts are read.
        dialog.showIn(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Title", dialog.binding.tvDialogTitle.getText().toString());
        assertEquals("Message", dialog.binding.tvDialogMsg.getText().toString());
        // Confirm is clicked before cancel, so the recorded order is confirm then cancel. Each
        // action must have received the very dialog that was shown.
        dialog.binding.btnDialogConfirm.performClick();
        dialog.binding.btnDialogCancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("confirm", "cancel"), calls);
        assertSame(dialog, seen.get(0));
        assertSame(dialog, seen.get(1));
    }

    @Test
    public void hiddenCancelAndEmptyTextsLeaveOnlyTheConfirmButton() {
        FragmentActivity activity = host();
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
        builder.message = "Only message";
        builder.cancelText = "No";
        builder.confirmText = "OK";
        // hideCancelButton hides the cancel button even though cancelText is set, and the title,
        // which is never set, is hidden as well; neither button has an action.
        builder.hideCancelButton = true;
        CommonDialog dialog = builder.build();
        dialog.showIn(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, dialog.binding.tvDialogTitle.getVisibility());
        assertEquals(View.GONE, dialog.binding.btnDialogCancel.getVisibility());
        assertEquals(View.VISIBLE, dialog.binding.btnDialogConfirm.getVisibility());
        // No action set: the click is ignored and the dialog stays.
        dialog.binding.btnDialogConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, dialog.getDialog().isShowing());
    }
}

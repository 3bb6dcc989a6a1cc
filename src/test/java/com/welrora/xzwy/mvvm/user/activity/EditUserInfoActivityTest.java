/*
 * Signs in and opens the profile screen before each test, then waits until the sex row shows text
 * so the loaded profile is on screen. The sex test checks its change in three places: the
 * backend's record for user 200001, the user that UserSession stores, and the screen. The nickname
 * test checks the backend and the screen. The camera test answers the permission request by hand
 * and follows the resulting dialog to the settings intent.
 */
package com.welrora.xzwy.mvvm.user.activity;

import static com.welrora.xzwy.mvvm.user.activity.UserScreens.logIn;
import static com.welrora.xzwy.mvvm.user.activity.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.paging.BaseDialogFragment;
import app.pen.common.UserSession;
import app.update.CommonDialog;

import com.welrora.xzwy.R;

import databinding.DialogCommonBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * The profile screen: a sex chosen in the picker and a nickname typed on the nickname screen reach the server
 * and the screen; a camera permission refused for good offers a dialog that opens the app's settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditUserInfoActivityTest extends UserScreens {
    /**
     * Rebuilt in setUp before every test, so no test sees another test's screen.
     */
    private EditUserInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        logIn("demo", "123456");
        activity = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        waitFor(() -> activity.getBinding().tvSex.getText().length() > 0);
    }

    private ViewGroup optionsOf(BaseDialogFragment<?> dialog) {
        // Showing a dialog fragment is queued on the main looper. Idling runs that queue and
        // executePendingTransactions commits whatever remains, so the binding's root holds the
        // options when it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().executePendingTransactions();
        return (ViewGroup) dialog.binding.getRoot();
    }

    @Test
    public void chosenSexIsSavedAndShown() throws Exception {
        // The profile loaded in setUp shows male, so choosing female below is a real change.
        assertEquals(activity.getString(R.string.male), activity.getBinding().tvSex.getText().toString());
        activity.getBinding().llSex.performClick();
        ViewGroup options = optionsOf(activity.sexDialog);
        // Child 1 is checked to read female before it is clicked, so the click is known to pick
        // that option.
        assertEquals(activity.getString(R.string.female), ((TextView) options.getChildAt(1)).getText().toString());
        options.getChildAt(1).performClick();

        waitFor(() -> activity.getString(R.string.female).equals(activity.getBinding().tvSex.getText().toString()));
        // The female choice is sent as gender 2, both to the server record and to the stored user.
        assertEquals("2", StandIns.backend().user("200001").get("gender").getAsString());
        assertEquals(2, (int) UserSession.UserAccess.loadCurrentUser().getGender());
    }

    @Test
    public void nicknameFromTheNicknameScreenIsSavedAndShown() throws Exception {
        activity.getBinding().llName.performClick();
        // The nickname screen is started for a result, so that result can be delivered back
        // further down.
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditUserNameActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Demo Student", opened.getStringExtra("currentName"));

        // Building from the opened intent hands the nickname screen its currentName extra, which
        // pre-fills the field.
        EditUserNameActivity nameScreen = Robolectric.buildActivity(EditUserNameActivity.class, opened).setup().get();
        assertEquals("Demo Student", nameScreen.getBinding().etName.getText().toString());
        nameScreen.getBinding().etName.setText("Lily");
        nameScreen.getBinding().btnSave.performClick();
        waitFor(nameScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(nameScreen).getResultCode());
        assertEquals("Lily", StandIns.backend().user("200001").get("name").getAsString());

        // The result carries no data, so the name shown afterwards comes from somewhere other than
        // the result intent.
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lily", activity.getBinding().tvName.getText().toString());
    }

    @Test
    public void cameraRefusedForGoodOffersTheSettings() {
        activity.getBinding().llAvatar.performClick();
        optionsOf(activity.avatarDialog).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The system answers the request: refused, and (no rationale to show) not to be asked again.
        Fragment request = activity.getSupportFragmentManager().findFragmentByTag("XXPermissions");
        String[] asked = {"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"};
        // Calling the request fragment's callback directly delivers the system's answer: both
        // permissions denied, under the request code passed here.
        request.onRequestPermissionsResult(1025, asked, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is found among the fragments by its type, so other fragments, such as the
        // permission fragment, are skipped.
        CommonDialog dialog = (CommonDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommonDialog).findFirst().get();
        DialogCommonBinding binding = (DialogCommonBinding) dialog.binding;
        assertEquals(activity.getString(R.string.need_camera_authority_real), dialog.params.message);
        binding.btnDialogConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app through a package: URI built from the activity's
        // package name.
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());
    }
}

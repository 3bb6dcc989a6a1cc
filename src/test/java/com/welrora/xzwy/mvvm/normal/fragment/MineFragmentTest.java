/*
 * Opens MainActivity, selects the Mine tab and takes the MineFragment shown in the nav host. It
 * checks the nickname and sex texts, then waits for the flower count to read 0 with the
 * standard-word row gone. Finally it clicks the feedback row and expects FeedbackActivity to
 * start.
 */
package com.welrora.xzwy.mvvm.normal.fragment;

import static com.welrora.xzwy.mvvm.user.activity.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;


import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.normal.activity.MainActivity;
import com.welrora.xzwy.mvvm.user.activity.FeedbackActivity;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;

import databinding.FragmentMineBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The Mine tab: it shows the signed-in user with the flower count the server returns, hides the standard-word
 * row from a user who is not a teacher, and its rows open their screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineFragmentTest extends UserScreens {
    @Before
    public void setUp() throws Exception {
        UserScreens.logInPastTheGuide();
    }

    @Test
    public void showsTheUserAndOpensFeedback() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBinding().navView.setSelectedItemId(R.id.navigation_mine);
        // Idling runs the posted navigation, so the nav host's primary fragment is MineFragment
        // when it is looked up below; otherwise the cast would fail.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        MineFragment mine = (MineFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        FragmentMineBinding binding = (FragmentMineBinding) mine.binding;

        assertEquals("Demo Student", binding.tvNickName.getText().toString());
        assertEquals(main.getString(R.string.male), binding.tvSex.getText().toString());
        // The count and the row's visibility may change after the fragment is created, so both are
        // polled together rather than asserted once.
        waitFor(() -> "0".equals(binding.tvFlowerCount.getText().toString()) && binding.llStandardWord.getVisibility() == View.GONE);

        binding.llFeedback.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity pops the oldest recorded start, so this also requires that
        // MainActivity started nothing else before the click.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

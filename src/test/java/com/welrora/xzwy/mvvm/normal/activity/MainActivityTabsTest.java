/*
 * Drives MainActivity's bottom navigation from home to the Mine tab and back. After each switch it
 * checks the NavController's current destination, the top bar's visibility and which fragment is
 * the nav host's primary navigation fragment. Each switch is followed by idling the paused main
 * looper, because the navigation and fragment transactions are posted rather than run on the spot.
 */
package com.welrora.xzwy.mvvm.normal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;


import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.normal.fragment.HomeFragment;
import com.welrora.xzwy.mvvm.normal.fragment.MineFragment;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The main screen opens on the home tab with its top bar; the bottom navigation switches tabs, keeping the home
 * fragment, and the top bar belongs to the home tab only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivityTabsTest extends UserScreens {

    @Before
    public void setUp() throws Exception {
        // Runs before the test, so MainActivity is built for a logged-in user.
        UserScreens.logInPastTheGuide();
    }

    @Test
    public void bottomNavigationSwitchesTabsAndTheTopBarFollowsHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // In paused looper mode posted work waits until idled; this lets the nav host settle on
        // its start destination before it is queried.
        shadowOf(Looper.getMainLooper()).idle();
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        assertEquals(R.id.navigation_home, nav.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, main.getBinding().layoutTop.getVisibility());

        main.getBinding().navView.setSelectedItemId(R.id.navigation_mine);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_mine, nav.getCurrentDestination().getId());
        assertEquals(View.GONE, main.getBinding().layoutTop.getVisibility());
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment of the nav host's child manager is the fragment
        // currently shown for the selected tab.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(shown), shown instanceof MineFragment);

        main.getBinding().navView.setSelectedItemId(R.id.navigation_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_home, nav.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, main.getBinding().layoutTop.getVisibility());
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);
    }
}

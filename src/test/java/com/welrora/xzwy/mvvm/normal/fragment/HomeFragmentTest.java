package com.welrora.xzwy.mvvm.normal.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.welrora.xzwy.databinding.FragmentHomeBinding;
import com.welrora.xzwy.mvvm.model.BannerBean;
import com.welrora.xzwy.mvvm.normal.activity.ArbitraryPracticeActivity;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The home tab shows the home banners from the server (GET account/rotation/query/, usage 1, in their
 * order) and its free-practice card opens the practice workbooks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeFragmentTest extends UserScreens {

    @Before
    public void setUp() throws Exception {
        UserScreens.logIn("demo", "123456");
    }

    @Test
    public void theTabShowsTheBannersAndItsCardsOpenTheirScreens() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        waitFor(() -> fragment.bannerList.size() == 2);
        assertEquals("1", ((BannerBean) fragment.bannerList.get(0)).getId());
        assertEquals("2", ((BannerBean) fragment.bannerList.get(1)).getId());

        ((FragmentHomeBinding) fragment.binding).layoutArbitraryPractice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ArbitraryPracticeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("courseType", 0));
    }
}

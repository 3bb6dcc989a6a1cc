/*
 * Shows HomeFragment in a host activity through HomeCards for a logged-in user and waits until its
 * banner list holds exactly two items, checking their ids in order. It then taps the free-practice
 * card and checks that the started intent names ArbitraryPracticeActivity with courseType 2.
 */
package com.welrora.xzwy.mvvm.normal.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.BannerBean;
import com.welrora.xzwy.mvvm.normal.activity.ArbitraryPracticeActivity;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        HomeFragment fragment = HomeCards.show();

        // Banners arrive asynchronously, so the test polls for the expected count; the casts below
        // assume bannerList holds BannerBean objects.
        waitFor(() -> fragment.bannerList.size() == 2);
        assertEquals("1", ((BannerBean) fragment.bannerList.get(0)).getId());
        assertEquals("2", ((BannerBean) fragment.bannerList.get(1)).getId());

        Intent opened = HomeCards.tap(fragment, R.id.layoutArbitraryPractice);
        assertEquals(ArbitraryPracticeActivity.class.getName(), opened.getComponent().getClassName());
        // The default of 0 makes the check fail if the extra is missing.
        assertEquals(2, opened.getIntExtra("courseType", 0));
    }
}

package com.welrora.xzwy.mvvm.user.activity;

import static com.welrora.xzwy.mvvm.user.activity.UserScreens.logIn;
import static com.welrora.xzwy.mvvm.user.activity.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Contact us: the screen shows the first contact the server lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerServiceActivityTest extends UserScreens {
    @Before
    public void setUp() throws Exception {
        logIn("demo", "123456");
    }

    @Test
    public void showsTheContact() throws Exception {
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();

        waitFor(() -> activity.getBinding().tvPhone.getText().length() > 0);
        assertEquals("Customer service", activity.getBinding().tvDesc.getText().toString());
        assertEquals("4000000000", activity.getBinding().tvPhone.getText().toString());
    }
}

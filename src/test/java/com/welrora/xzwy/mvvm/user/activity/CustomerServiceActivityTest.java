package com.welrora.xzwy.mvvm.user.activity;

import static com.welrora.xzwy.mvvm.user.activity.UserScreens.logIn;
import static com.welrora.xzwy.mvvm.user.activity.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Contact us: the screen shows the first contact the server lists and its QR image. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerServiceActivityTest extends UserScreens {
    @Before
    public void setUp() throws Exception {
        logIn("demo", "123456");
    }

    @Test
    public void showsTheContactAndItsQrImage() throws Exception {
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();

        waitFor(() -> activity.getBinding().tvPhone.getText().length() > 0);
        assertEquals("Customer service", activity.getBinding().tvDesc.getText().toString());
        assertEquals("4000000000", activity.getBinding().tvPhone.getText().toString());
        // The QR image, the placeholder the object store serves for the contact: a dark square on white.
        waitFor(() -> activity.getBinding().ivWechat.getDrawable() instanceof BitmapDrawable);
        Bitmap qr = ((BitmapDrawable) activity.getBinding().ivWechat.getDrawable()).getBitmap();
        assertEquals(Color.WHITE, qr.getPixel(1, 1));
        assertTrue(qr.getPixel(qr.getWidth() / 2, qr.getHeight() / 2) != Color.WHITE);
    }
}

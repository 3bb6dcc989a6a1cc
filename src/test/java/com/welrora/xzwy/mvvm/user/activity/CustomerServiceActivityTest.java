/*
 * Signs in, opens the contact screen and waits for the first contact to fill in the description,
 * phone and QR image, then checks the image by two pixels. Saving goes through the content
 * resolver. A provider registered under the media authority answers every insert with one fixed
 * row, and a byte stream registered for that row collects what the screen writes. This lets the
 * toast, the saved file and the written bytes all be checked.
 */
package com.welrora.xzwy.mvvm.user.activity;

import static com.welrora.xzwy.mvvm.user.activity.UserScreens.logIn;
import static com.welrora.xzwy.mvvm.user.activity.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.welrora.xzwy.R;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Contact us: the screen shows the first contact the server lists and its QR image, which "save image" saves to the album. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerServiceActivityTest extends UserScreens {
    @Before
    public void setUp() throws Exception {
        logIn("demo", "123456");
    }

    @Test
    public void showsTheContactAndSavesItsQrImage() throws Exception {
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();

        // The phone is filled only once the contact loads, so waiting on it puts the text checks
        // after that load.
        waitFor(() -> activity.getBinding().tvPhone.getText().length() > 0);
        assertEquals("Customer service", activity.getBinding().tvDesc.getText().toString());
        assertEquals("4000000000", activity.getBinding().tvPhone.getText().toString());
        // The QR image, the placeholder the object store serves for the contact: a dark square on white.
        waitFor(() -> activity.getBinding().ivWechat.getDrawable() instanceof BitmapDrawable);
        Bitmap qr = ((BitmapDrawable) activity.getBinding().ivWechat.getDrawable()).getBitmap();
        // A pixel just inside the corner is white and the centre pixel is not. That matches a dark
        // square on white without fixing its exact shade.
        assertEquals(Color.WHITE, qr.getPixel(1, 1));
        assertTrue(qr.getPixel(qr.getWidth() / 2, qr.getHeight() / 2) != Color.WHITE);

        // Granting on the shadowed application makes the permission visible to the activity's own
        // permission checks, which run on the same application.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The album: Robolectric's media provider refuses the type the screen gives its row (image/*), a device's takes it.
        Uri row = Uri.parse("content://media/external/images/media/1");
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            // Every insert returns the same row whatever its values, so the stream registered for
            // that row below receives the write.
            @Override public Uri insert(Uri uri, ContentValues values) { return row; }
            @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
            @Override public String getType(Uri uri) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(row, album);
        activity.getBinding().btnSaveImage.performClick();
        // The toast is the only completion signal checked here, so its text decides whether the
        // save counts as a success.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.share_save_album_success), ShadowToast.getTextOfLatestToast());
        // The path in activity.emptyText names a file that the save wrote, in addition to the
        // bytes sent to the album row.
        assertTrue(new java.io.File(activity.emptyText).exists());
        // The album row holds a PNG of the saved view.
        assertEquals("PNG", new String(album.toByteArray(), 1, 3));
    }
}

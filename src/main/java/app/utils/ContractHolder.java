package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/** The activity-result contracts of the profile screen's avatar choice. */
public final class ContractHolder {
    private ContractHolder() {
    }

    /**
     * Asks for the permission to read the images the avatar is picked from (READ_MEDIA_IMAGES from
     * Android 13, READ_EXTERNAL_STORAGE before); the result is whether it is granted. The input is
     * not read: the screen launches it with null.
     */
    public static final class RequestPermissionContract extends ActivityResultContract<String, Boolean> {
        private final ActivityResultContracts.RequestPermission request = new ActivityResultContracts.RequestPermission();

        private static String imagePermission() {
            return Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
        }

        @Override
        public Intent createIntent(Context context, String input) {
            return request.createIntent(context, imagePermission());
        }

        @Override
        public SynchronousResult<Boolean> getSynchronousResult(Context context, String input) {
            if (context.checkSelfPermission(imagePermission()) == PackageManager.PERMISSION_GRANTED) {
                return new SynchronousResult<>(true);
            }
            return null;
        }

        @Override
        public Boolean parseResult(int resultCode, Intent intent) {
            return request.parseResult(resultCode, intent);
        }
    }

    /**
     * Opens the system's image picker; the result is the picked image, or null when nothing was
     * picked. The input is not read: the screen launches it with null.
     */
    public static final class PickImageContract extends ActivityResultContract<Uri, Uri> {
        @Override
        public Intent createIntent(Context context, Uri input) {
            return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
        }

        @Override
        public Uri parseResult(int resultCode, Intent intent) {
            if (resultCode != Activity.RESULT_OK || intent == null) {
                return null;
            }
            return intent.getData();
        }
    }
}

package app.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Where the camera writes a new avatar photo: a file in the app's external pictures folder, handed
 * to the camera as a content uri of the app's file provider. cameraUri keeps the last one made, so
 * the photo can be found when the camera returns.
 */
public final class CameraUtils {
    public static Uri cameraUri;

    private CameraUtils() {
    }

    public static Uri createImageUri(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            return null;
        }
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        return FileProvider.getUriForFile(context, context.getPackageName() + ".ZxmzFileProvider", file);
    }
}

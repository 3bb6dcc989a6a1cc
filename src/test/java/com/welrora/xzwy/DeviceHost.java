package com.welrora.xzwy;

import android.app.Application;
import android.provider.Settings;

/**
 * The host's part that a device always has and Robolectric lacks, set up by the start command and the tests (the
 * download service's binding: PenWritingScreens.downloadsInProcess).
 */
public final class DeviceHost {
    private DeviceHost() {
    }

    /** An ANDROID_ID (the scoring SDK reads it); Robolectric's starts empty. */
    public static void androidId(Application app) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }
}

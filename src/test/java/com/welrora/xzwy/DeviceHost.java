package com.welrora.xzwy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

/** The host's part that a device always has and Robolectric lacks, set up by the start command and the tests. */
public final class DeviceHost {
    private DeviceHost() {
    }

    /** An ANDROID_ID (the scoring SDK reads it); Robolectric's starts empty. */
    public static void androidId(Application app) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    /**
     * FileDownloader's download service answers its binding (Robolectric hands the connection the service's own
     * binder); end it with FileDownloader.getImpl().unBindService(), so no later test meets the connection. The
     * storage has free space (Robolectric's has none), which the downloader checks for a download of known size.
     */
    public static void downloadService(Application app) {
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        Class<? extends Service> service = FileDownloadService.SeparateProcessService.class;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service),
                Robolectric.setupService(service).onBind(new Intent()));
    }
}

package app.offline;

import android.app.Application;

import java.io.File;

public final class OfflineFileUtils {
    public static final String SEPARATOR;
    private static final char PAN_DEFLIMITER = '4';

    static {
        String separator = File.separator;
        SEPARATOR = separator;
    }

    // Returns <external files>/offline/4/<penMac>.json, creating the folder if needed
    public static File getOfflineFile(Application context, String penMac) {
        String absolutePath = context.getExternalFilesDir(null).getAbsolutePath();
        // Files for every pen share this folder and differ only by the penMac file name.
        File folder = new File(absolutePath, "offline" + SEPARATOR + PAN_DEFLIMITER);
        if (!folder.exists()) {
            // mkdirs also creates the offline parent folder on first use.
            folder.mkdirs();
        }
        return new File(folder, penMac + ".json");
    }
}

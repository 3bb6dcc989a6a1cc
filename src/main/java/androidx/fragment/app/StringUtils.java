package androidx.fragment.app;

import java.io.File;

/** The app's file helper that callers reach under this name (also as the shrunk p0_2.f). */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }
}

package app.offline;

import android.app.Application;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import model.DotSample;

public final class OfflineFileUtils {
    public static final String SEPARATOR;
    private static final char PAN_DEFLIMITER = '4';

    static {
        String separator = File.separator;
        SEPARATOR = separator;
    }

    /** Folder of the offline files under the app's external files folder. */
    public static final String path = "offline" + File.separator + PAN_DEFLIMITER;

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

    /**
     * Appends the dots to the pen's offline file on the IO dispatcher; onComplete gets the number
     * of dots the file then holds (0 when writing failed), on the main thread.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void saveOfflineDataCoroutine(Application context, String penMac, List<DotSample> data, Function1 onComplete) {
        File file = getOfflineFile(context, penMac);
        List copy = new ArrayList<>(data);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new SaveOfflineDataCoroutine(true, file, (Class) DotSample.class, copy, onComplete, null));
    }

    /** Reads the pen's offline file and hands its dots (empty when there is none) to onLoaded. */
    public static void loadOfflineDataCoroutine(Application context, String penMac, Function1<? super List<DotSample>, Unit> onLoaded) {
        File file = getOfflineFile(context, penMac);
        List<DotSample> dots = new ArrayList<>();
        if (file.exists() && file.length() > 0) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                List<DotSample> stored = GsonHolder.gson.fromJson(reader, new GsonHolder.ListTypeToken(DotSample.class));
                if (stored != null) dots.addAll(stored);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onLoaded.invoke(dots);
    }
}

/*
 * Keeps one process-wide cache manager that records a user id and the app's external files
 * directory, tracks cache entries by "uId-name" keys and deletes cache directories from disk. It
 * also hands out fresh copies of the strokes pending in the current cache data. init has to run
 * before removeCache, because both the map key and the on-disk path are built from the uId and
 * cacheDir that init stores.
 */
package app.pelverio;

import android.content.Context;



import com.welrora.drameren.model.PenStroke;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
public final class PenCacheManager {
    public static final PenCacheManager instance;
    public String uId;
    public String cacheDir;

    /**
     * Source for copyStrokes, which reads its pendingStrokes list and fails while this is null.
     */
    public PelveRioModel cacheData;

    /**
     * Insertion-ordered, and each entry holds its model only through a weak reference, so an entry
     * here does not keep that model alive.
     */
    public final LinkedHashMap<String, WeakReference<PelveRioModel>> cacheFiles;

    public PenCacheManager() {
        this.uId = "";
        this.cacheDir = "";
        this.cacheFiles = new LinkedHashMap<>();
    }

    /**
     * getExternalFilesDir can return null when shared storage is unavailable, and the checkNotNull
     * below then throws instead of storing an empty path.
     */
    public final void init(final Context context, String uId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uId, "uId");
        this.uId = uId;
        File external = context.getExternalFilesDir(null);
        Intrinsics.checkNotNull(external);
        String absolutePath = external.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "context.getExternalFilesDir(null)!!.absolutePath");
        this.cacheDir = absolutePath;
        new WeakReference<>(context);
    }

    /**
     * Example: with uId "u1" and cacheName "book" the key and the directory name are both
     * "u1-book". With isSave false only the map entry goes; with true the directory under cacheDir
     * is deleted as well.
     */
    public final void removeCache(String cacheName, boolean isSave) {
        Intrinsics.checkNotNullParameter(cacheName, "key");
        String uId = this.uId;
        Intrinsics.checkNotNullParameter(uId, "uId");
        final String newName = uId + "-" + cacheName;
        this.cacheFiles.remove(newName);
        if (isSave) {
            File source = new File(this.cacheDir, newName);
            // The cache is renamed to a hidden name before it is deleted.
            final File preDest = new File(source.getParent(), "." + source.getName());
            // If the rename fails, for instance because the source does not exist, the original
            // path is passed to deleteRecursively instead.
            if (source.renameTo(preDest)) {
                deleteRecursively(preDest);
                return;
            }
            deleteRecursively(source);
        }
    }

    /**
     * Acts only on an existing directory, so a plain file or a missing path is left alone. Files
     * go first and subdirectories depth-first, so each directory is empty by the time its own
     * delete runs; a failed delete is not reported.
     */
    public static void deleteRecursively(File dir) {
        if (dir.exists() && dir.isDirectory()) {
            File[] listFiles = dir.listFiles();
            Intrinsics.checkNotNullExpressionValue(listFiles, "dir.listFiles()");
            for (File file : listFiles) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteRecursively(file);
                }
            }
            dir.delete();
        }
    }

    /**
     * Builds a new list with one new PenStroke per pending stroke, each field passed across
     * through its setter, so the caller can add to or remove from the list without changing
     * cacheData's list.
     */
    public final ArrayList copyStrokes() {
        ArrayList<PenStroke> newStrokes = null;
        PelveRioModel data = this.cacheData;
        if (data != null) {
            newStrokes = new ArrayList<>();
            for (PenStroke stroke : (ArrayList<PenStroke>) data.pendingStrokes) {
                PenStroke newStroke = new PenStroke();
                newStroke.setId(stroke.getId());
                newStroke.setAction(stroke.getAction());
                newStroke.setColor(stroke.getColor());
                newStroke.setTime(stroke.getTime());
                newStroke.setPage(stroke.getPage());
                newStroke.setBookId(stroke.getBookId());
                newStroke.setLineWidth(stroke.getLineWidth());
                newStroke.setList(stroke.getList());
                newStroke.setPath(stroke.getPath());
                newStroke.setStartX(stroke.getStartX());
                newStroke.setStartY(stroke.getStartY());
                newStroke.setEndX(stroke.getEndX());
                newStroke.setEndY(stroke.getEndY());
                newStroke.setPenType(stroke.getPenType());
                newStrokes.add(newStroke);
            }
        }
        ArrayList<PenStroke> arrayList = newStrokes;
        // When cacheData is null, newStrokes is still null here and this check throws instead of
        // returning an empty list.
        Intrinsics.checkNotNull(arrayList);
        return arrayList;
    }

    /** copyStrokes under the name the competition screen calls it by. */
    public final ArrayList<PenStroke> getCachedStrokes() {
        return copyStrokes();
    }

    static {
        PenCacheManager cache = new PenCacheManager();
        instance = cache;
    }
}

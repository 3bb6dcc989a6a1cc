/*
 * Owns one note's on-disk cache: a folder named uId-key under folderPath that holds the stroke
 * text file, page pngs and mp3 recordings. The constructor creates the folder if needed and starts
 * the background bitmap load. Saving runs writeStrokes, then WriteStrokesContinuation appends the
 * strokes, then saveBitmap writes the page-0 bitmap, then notifyChanged posts status events.
 * cachedBitmaps, eventLiveData and the listener fields are shared with the coroutine classes,
 * which read and write them directly. The alias methods give other screens their own names for the
 * same operations.
 */
package app.pelverio;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import kotlinx.coroutines.BuildersKt;

import com.welrora.drameren.model.AudioRecord;
import com.welrora.drameren.model.PenStroke;

import kotlin.jvm.functions.Function1;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
public final class PelveRioModel {
    /**
     * Called on the main dispatcher with this model once the load in LoadBitmapsContinuation
     * finishes; when null, nothing is called.
     */
    public Function1<? super PelveRioModel, kotlin.Unit> onLoadedListener;
    /**
     * Only stored here and returned through the refresh-listener accessors.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onDone;
    /**
     * Page bitmaps in page order, filled by the background load after the constructor returns, so
     * the list may be empty or partial when first read.
     */
    public final ArrayList<BitmapCacheModel> cachedBitmaps;
    /**
     * Status events: 2 after each loaded png, 8 for strokes and 6 for the bitmap, posted from
     * notifyChanged and saveBitmap.
     */
    public final MutableLiveData<PenCacheStatusModel> eventLiveData;
    public final File noteFolder;
    public final File strokeFile;

    public final File bitmapFile;

    /**
     * Holds at most 1000 strokes, without fair ordering; drainStrokes empties it into a list.
     */
    public final ArrayBlockingQueue<PenStroke> strokeQueue;

    public final ArrayList<PenStroke> pendingStrokes;

    /**
     * Example: uId "u1", key "k" and folderPath "/notes" give the folder /notes/u1-k with k.txt
     * and k.png inside.
     */
    public PelveRioModel(final String uId, final String key, final String folderPath) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uId, "uId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(folderPath, "folderPath");
        this.cachedBitmaps = new ArrayList<BitmapCacheModel>();
        this.eventLiveData = new MutableLiveData<PenCacheStatusModel>();
        final ArrayList<AudioRecord> audioRecords = new ArrayList<AudioRecord>();
        final String baseKey = uId + '-' + key;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.noteFolder = new File(folderPath, baseKey);
        this.strokeFile = new File(this.noteFolder, key + ".txt");
        this.bitmapFile = new File(this.noteFolder, key + ".png");
        this.strokeQueue = new ArrayBlockingQueue<PenStroke>(1000, false);
        this.pendingStrokes = new ArrayList<PenStroke>();
        // mkdir creates only the last level, so folderPath itself must already exist; its result
        // goes only into a message string.
        if (!this.noteFolder.exists()) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter("mkdir-->" + this.noteFolder.mkdir(), "msg");
        }
        // The load runs in GlobalScope on the Default dispatcher, so it outlives any screen, and
        // the constructor returns before any bitmap is cached. The folder is created before this
        // launch so that the load can list it.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadBitmapsContinuation(this, null, null));
        // Audio records are read from the "-<time>.mp3" files of the note folder into a local list.
        if (audioRecords.isEmpty()) {
            final File[] listFiles = this.noteFolder.listFiles();
            if (listFiles != null) {
                final ArrayList<File> list = new ArrayList<File>();
                for (final File file : listFiles) {
                    final String name = file.getName();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "it.name");
                    if (name.endsWith("mp3")) {
                        list.add(file);
                    }
                }
                // File ordering compares paths, so recordings are taken in name order.
                final Iterator<File> iterator = ((List<File>) kotlin.collections.CollectionsKt.sorted(list)).iterator();
                while (iterator.hasNext()) {
                    final File audioFile = iterator.next();
                    final String fileName = audioFile.getName();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fileName, "fileName");
                    // Example: "a-b-42.mp3" splits into a, b and 42.mp3, and the text before the
                    // first dot of the third field gives 42. With fewer than three fields, or with
                    // a non-number, the time stays 0.
                    final List<String> parts = StringsKt.split(fileName, new String[] { "-" }, false, 0);
                    long recordTime = 0L;
                    if (parts.size() >= 3) {
                        try {
                            recordTime = Long.parseLong((String) StringsKt.split(parts.get(2), new String[] { "." }, false, 0).get(0));
                        }
                        catch (final NumberFormatException ex) {
                            ex.printStackTrace();
                        }
                    }
                    audioRecords.add(new AudioRecord(recordTime, audioFile));
                }
            }
        }
    }

    /**
     * With deleteFiles false, only memory is emptied: the queue, the pending strokes and the
     * cached bitmaps. With true, it also deletes the stroke file, the note png and every file
     * whose path ends in txt, while other pngs and mp3s stay on disk. In both cases
     * ensureFileExists runs last, so an empty stroke file exists afterwards.
     */
    public final void clearAll(final boolean deleteFiles) {
        if (deleteFiles) {
            this.strokeFile.delete();
            this.bitmapFile.delete();
        }
        this.strokeQueue.clear();
        this.pendingStrokes.clear();
        this.cachedBitmaps.clear();
        if (deleteFiles) {
            final File[] listFiles = this.noteFolder.listFiles();
            if (listFiles != null) {
                for (final File file : listFiles) {
                    final String absolutePath = file.getAbsolutePath();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                    if (absolutePath.endsWith("txt")) {
                        file.delete();
                    }
                }
            }
        }
        this.ensureFileExists();
    }

    /**
     * Creates the note folder (one level only) and an empty stroke file when either is missing. A
     * failed create is only put into a message, and IO errors are rethrown unchecked.
     */
    public final void ensureFileExists() {
        try {
            final File strokeFile = this.strokeFile;
            if (!strokeFile.exists()) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter("new file ->" + strokeFile, "msg");
                final File noteFolder = this.noteFolder;
                if (!noteFolder.exists()) {
                    noteFolder.mkdir();
                }
                if (!strokeFile.createNewFile()) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter("create new file failed." + strokeFile, "msg");
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * onComplete runs first, on the caller's thread, before any event is posted: 8 if strokes
     * changed, then 6 if the bitmap did. Both go through postValue, so when both are pending at
     * once, observers may see only 6.
     */
    public final void notifyChanged(final boolean notifyBitmap, final boolean notifyStrokes, final kotlin.jvm.functions.Function0<kotlin.Unit> onComplete) {
        if (onComplete != null) {
            onComplete.invoke();
        }
        final MutableLiveData<PenCacheStatusModel> eventLiveData = this.eventLiveData;
        if (notifyStrokes) {
            eventLiveData.postValue(new PenCacheStatusModel(8, this));
        }
        if (notifyBitmap) {
            eventLiveData.postValue(new PenCacheStatusModel(6, this));
        }
    }

    /**
     * Copies the queue into a new list, then clears the queue; the returned list belongs to the
     * caller.
     */
    public final ArrayList<PenStroke> drainStrokes() {
        final ArrayList<PenStroke> list = new ArrayList<PenStroke>();
        final ArrayBlockingQueue<PenStroke> strokeQueue = this.strokeQueue;
        for (final PenStroke next : strokeQueue) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(next, "it");
            list.add(next);
        }
        strokeQueue.clear();
        return list;
    }

    /**
     * Writes each cached entry whose pageIndex is 0 to the note png, then calls notifyChanged
     * through SaveCompletionAction. If several entries have page 0, each one rewrites the file and
     * notifies again.
     */
    public final void saveBitmap(boolean notifyBitmap, boolean afterWrite, boolean notifyStrokes, kotlin.jvm.functions.Function0<kotlin.Unit> onComplete) {
        try {
            final Iterator<BitmapCacheModel> iterator = this.cachedBitmaps.iterator();
            boolean saved = false;
            while (iterator.hasNext()) {
                final BitmapCacheModel next = iterator.next();
                if (next.pageIndex == 0) {
                    // The first page's bitmap is stored as the note's png file.
                    final Bitmap bitmap = next.bitmap;
                    final File targetFile = this.bitmapFile;
                    final SaveCompletionAction action = new SaveCompletionAction(this, notifyBitmap, notifyStrokes, onComplete);
                    final int width = bitmap.getWidth();
                    final int height = bitmap.getHeight();
                    bitmap.getPixels(new int[width * height], 0, width, 0, 0, width, height);
                    if (targetFile.exists()) {
                        targetFile.delete();
                    }
                    final FileOutputStream stream = new FileOutputStream(targetFile);
                    try {
                        // PNG is lossless, so the quality argument of 0 has no effect; the stream
                        // is closed even if compress throws.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
                    }
                    finally {
                        stream.close();
                    }
                    action.invoke();
                    saved = true;
                }
            }
            // With no page-0 bitmap nothing is written, but callers still get their events and
            // callback. With afterWrite true, as WriteStrokesContinuation passes it, the callback
            // runs before the posts; with false, as writeStrokes passes it for an empty list, the
            // events are posted first and the callback runs last.
            if (!saved) {
                if (afterWrite) {
                    notifyChanged(notifyBitmap, notifyStrokes, onComplete);
                }
                else {
                    final MutableLiveData<PenCacheStatusModel> eventLiveData = this.eventLiveData;
                    if (notifyStrokes) {
                        eventLiveData.postValue(new PenCacheStatusModel(8, this));
                    }
                    if (notifyBitmap) {
                        eventLiveData.postValue(new PenCacheStatusModel(6, this));
                    }
                    if (onComplete != null) {
                        onComplete.invoke();
                    }
                }
            }
        } catch (Throwable thrown) {
            // Checked IO exceptions leave unchanged, though the method does not declare them.
            throw rethrow(thrown);
        }
    }

    /**
     * ensureFileExists comes first so the append has a file to write to. A non-empty list is
     * written on the Default dispatcher and this method returns at once; the coroutine clears the
     * list, so callers must not keep using it. An empty list with notifyBitmap saves the bitmap
     * synchronously here; otherwise only onComplete runs and notifyStrokes is ignored.
     */
    public final void writeStrokes(final ArrayList<PenStroke> list, final boolean notifyBitmap, final boolean notifyStrokes, final kotlin.jvm.functions.Function0 onComplete) {
        this.ensureFileExists();
        final boolean empty = list.isEmpty();
        if (!empty) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter("writeStrokeToFile ->" + this.strokeFile, "msg");
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new WriteStrokesContinuation(list, this, notifyBitmap, notifyStrokes, onComplete, null));
        }
        else if (notifyBitmap) {
            this.saveBitmap(notifyBitmap, false, notifyStrokes, onComplete);
        }
        else if (onComplete != null) {
            onComplete.invoke();
        }
    }

    /** Runs the note's load tasks (HandWriteView.bindPageCache submits one on every bind), one at a time. */
    private static final java.util.concurrent.ExecutorService LOADER = java.util.concurrent.Executors.newSingleThreadExecutor();

    /**
     * The executor is static, so every instance shares it and load tasks from different notes also
     * run one after another.
     */
    public final java.util.concurrent.ExecutorService getLoader() {
        return LOADER;
    }

    // HandWriteView's names for members above: the page bitmaps, the listeners, writing and draining strokes.
    public final ArrayList<BitmapCacheModel> getSnapshots() {
        return this.cachedBitmaps;
    }

    public final Function1<? super PelveRioModel, kotlin.Unit> getStrokeListener() {
        return this.onLoadedListener;
    }

    /**
     * This is the listener NotifyLoadedContinuation calls when the bitmap load finishes.
     */
    public final void setStrokeListener(Function1<? super PelveRioModel, kotlin.Unit> listener) {
        this.onLoadedListener = listener;
    }

    public final kotlin.jvm.functions.Function0<kotlin.Unit> getRefreshListener() {
        return this.onDone;
    }

    public final void setRefreshListener(kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
        this.onDone = listener;
    }

    public final void saveStroke(final ArrayList<PenStroke> list, final boolean notifyBitmap, final boolean notifyStrokes, final kotlin.jvm.functions.Function0 onComplete) {
        writeStrokes(list, notifyBitmap, notifyStrokes, onComplete);
    }

    public final ArrayList<PenStroke> collectStrokes() {
        return drainStrokes();
    }

    // The write screen's names for the same two steps (WriteActivity.onScoreInserted).
    public final ArrayList<PenStroke> getData() {
        return drainStrokes();
    }

    public final void persist(final ArrayList<PenStroke> list, final boolean notifyBitmap, final boolean notifyStrokes, final kotlin.jvm.functions.Function0 onComplete) {
        writeStrokes(list, notifyBitmap, notifyStrokes, onComplete);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the compiler does not require T to be declared; callers
        // write throw rethrow(...) so their code still ends at that point.
        throw (T) thrown;
    }

    public static final class PageNameParser {
        // Reads {pageIndex, realPageNumber, bookId} from a cache file name; empty for thumbnails and short names.
        public static Integer[] parseNameParams(final String s) {
            final Integer zero = 0;
            if (s.contains("thumbnail")) {
                return new Integer[0];
            }
            final Integer[] array = { zero, zero, zero };
            // Everything from the first '.' on is dropped before splitting on '-'; e.g.
            // "u-k-0-1-6.png" gives the fields u, k, 0, 1 and 6 and the result {0, 1, 6}.
            final List<String> parts = StringsKt.split((String) StringsKt.split(s, new String[] { "." }, false, 0).get(0), new String[] { "-" }, false, 0);
            // Fields 2 and 3 are required, so a uId or key containing '-' shifts them and changes
            // what is read.
            if (parts.size() < 4) {
                return new Integer[0];
            }
            try {
                final int pageIndex = Integer.parseInt(parts.get(2));
                final int parseInt = Integer.parseInt(parts.get(3));
                int parseInt2;
                // With exactly five fields, bookId comes from the last one; four fields, or six or
                // more, fall back to 6, e.g. "u-k-2-3" gives {2, 3, 6}.
                if (parts.size() == 5) {
                    parseInt2 = Integer.parseInt(parts.get(4));
                }
                else {
                    parseInt2 = 6;
                }
                array[0] = pageIndex;
                array[1] = parseInt;
                array[2] = parseInt2;
                return array;
            }
            catch (final NumberFormatException ex) {
                ex.printStackTrace();
                // The array is filled only after every parse has succeeded, so any bad number
                // returns {0, 0, 0} rather than a partial result.
                return array;
            }
        }
    }
}

/*
 * Decodes the pngs in the note folder into PelveRioModel.cachedBitmaps on a background dispatcher,
 * then hops to the main dispatcher to run the model's load listener. Files are sorted by the page
 * index in their names. For each file, the folder is listed again to count files that share its
 * first three dash-separated fields, and a duplicate that is not a thumbnail is deleted instead of
 * loaded. Each remaining name then goes through PageNameParser, and thumbnails and short names are
 * skipped there. A status event with code 2 is posted for each file that parses.
 */
package app.pelverio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;



import kotlin.jvm.functions.Function2;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Ref;

import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
/**
 * Background load started by the PelveRioModel constructor. It decodes each png of the note
 * folder into cachedBitmaps in page order, then notifies onLoadedListener.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(m = "invokeSuspend", c = "com.welrora.drameren.cache.PelveRioModel$getPenStrokeBitmap$1", f = "PelveRioModel.kt", l = {})
public final class LoadBitmapsContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    // Coroutine scope this run belongs to; create sets it, and the follow-up on the main
    // dispatcher is launched in it.
    public Object scope;
    public final PelveRioModel model;
    // Decode options; PelveRioModel passes null, so in that case a fresh mutable Options is built
    // for each file.
    public final BitmapFactory.Options options;

    // Usual lambda entry: create builds a fresh instance bound to the receiver scope, then the
    // body runs once.
    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((LoadBitmapsContinuation) (Object) this.create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object completedSync) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(completedSync);
        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        final Ref.IntRef sameKeyCount = new Ref.IntRef();
        final PelveRioModel model = this.model;
        // listFiles returns null when the folder cannot be listed, for example when it does not
        // exist, and the null check then throws.
        final File[] listFiles = model.noteFolder.listFiles();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(listFiles, "noteFolder.listFiles()");
        final ArrayList<File> list = new ArrayList<File>();
        for (final File file : listFiles) {
            final String name = file.getName();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "it.name");
            // Matches on the suffix only, so any name ending in png counts, with or without a dot.
            if (name.endsWith("png")) {
                list.add(file);
            }
        }
        final PageIndexComparator<Object> comparator = new PageIndexComparator<Object>();
        Iterable sorted;
        if (list.size() <= 1) {
            sorted = kotlin.collections.CollectionsKt.toList(list);
        }
        else {
            final Object[] array = list.toArray(new Object[0]);
            if (array.length > 1) {
                // Arrays.sort on objects is stable, so files with the same page index keep the
                // order listFiles gave them.
                Arrays.sort(array, comparator);
            }
            sorted = kotlin.collections.ArraysKt.asList(array);
        }
        for (final File pngFile : (Iterable<File>) sorted) {
            String prefix = pngFile.getName();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefix, "it.name");
            // Keep the name up to its third '-' as the page key.
            int dashCount = 0;
            int dashIndex = 0;
            // Each pass looks for the next '-' after the previous one, starting at index 1; e.g.
            // "u-k-0-1-6.png" has dashes at 1, 3 and 5, so the prefix becomes "u-k-0". With fewer
            // than three dashes the whole name stays as the prefix.
            while (true) {
                final int nextCount = dashCount + 1;
                if (dashCount >= 3) {
                    prefix = prefix.substring(0, dashIndex);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefix, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    break;
                }
                dashIndex++;
                dashIndex = prefix.indexOf("-", dashIndex);
                if (dashIndex == -1) {
                    break;
                }
                dashCount = nextCount;
            }
            // The trailing '-' keeps prefix "u-k-1" from matching files of page 10 such as
            // "u-k-10-...".
            final String keyPrefix = prefix + '-';
            sameKeyCount.element = 0;
            // The folder is listed again for every png, so a file deleted earlier in this loop is
            // no longer counted. With two non-thumbnail files for one page, the first is deleted,
            // and the second then counts alone and is kept.
            final File[] listFiles2 = model.noteFolder.listFiles();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(listFiles2, "noteFolder.listFiles()");
            final ArrayList<File> list2 = new ArrayList<File>();
            for (final File file3 : listFiles2) {
                final String name3 = file3.getName();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name3, "it.name");
                if (kotlin.text.StringsKt.startsWith(name3, keyPrefix, false)) {
                    list2.add(file3);
                }
            }
            // When the name has three dashes, the count includes pngFile itself, because its name
            // starts with its own prefix.
            for (final File file4 : list2) {
                ++sameKeyCount.element;
            }
            // Several files for the same page: drop this one unless it is a thumbnail.
            if (sameKeyCount.element > 1) {
                final String name4 = pngFile.getName();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name4, "it.name");
                // A thumbnail passes this check but is dropped at the parse below, since
                // parseNameParams returns an empty array for thumbnail names.
                if (!name4.contains("thumbnail")) {
                    pngFile.delete();
                    continue;
                }
            }
            final String name5 = pngFile.getName();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name5, "it.name");
            final Integer[] parseNameParams = PelveRioModel.PageNameParser.parseNameParams(name5);
            // The array is empty for thumbnails and for names with fewer than four dash fields.
            // Otherwise it holds three values, all zero when a number fails to parse, so such a
            // file is loaded as page 0.
            if (parseNameParams.length == 0) {
                continue;
            }
            final int intValue = (int) parseNameParams[0];
            final int intValue2 = (int) parseNameParams[1];
            final int intValue3 = (int) parseNameParams[2];
            final BitmapFactory.Options options = this.options;
            BitmapFactory.Options options2;
            if (options != null) {
                // Requests a mutable bitmap; an Options object passed in by the caller is changed
                // in place.
                options.inMutable = true;
                options2 = options;
            }
            else {
                options2 = new BitmapFactory.Options();
                options2.inMutable = true;
            }
            final Bitmap decodeFile = BitmapFactory.decodeFile(pngFile.getAbsolutePath(), options2);
            // A png that fails to decode is left out of the cache, but the status event below is
            // still posted.
            if (decodeFile != null) {
                // The list is filled from this Default-dispatcher thread, in sorted page order.
                model.cachedBitmaps.add(new BitmapCacheModel(intValue, intValue2, decodeFile, intValue3, pngFile));
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter("curThread -> " + Thread.currentThread(), "msg");
            // postValue hands the event to the main thread, and LiveData keeps only the latest
            // pending value, so observers may see fewer code-2 events than files loaded.
            model.eventLiveData.postValue(new PenCacheStatusModel(2, model));
        }
        final kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Launched only after the loop, so the load listener sees the full cache; it runs in the
        // same scope on the main dispatcher.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new NotifyLoadedContinuation(model, null));
        return kotlin.Unit.INSTANCE;
    }

    public LoadBitmapsContinuation(final PelveRioModel model, final BitmapFactory.Options options, final kotlin.coroutines.Continuation<? super LoadBitmapsContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.model = model;
        this.options = options;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(final Object value, final kotlin.coroutines.Continuation<?> continuation) {
        // Copies model and options into a new instance and records the scope, which invokeSuspend
        // reads.
        final LoadBitmapsContinuation continuation2 = new LoadBitmapsContinuation(this.model, this.options, (kotlin.coroutines.Continuation) continuation);
        continuation2.scope = value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) continuation2;
    }
}

/*
 * Draws a replay of standard strokes when run, with two branches chosen by mode. Mode 0 treats
 * target as a CourseStandardActivity and targetView as its HandWriteView; any other mode treats
 * target as a list of standard strokes and targetView as a WritePlaybackDialog. Both branches call
 * the callback at once on an empty list. Otherwise they take the first stroke's start and end
 * points as bounds, scale a stored bitmap into the view with them, and launch a replay coroutine
 * that receives startTime, a new scope and the callback. The passed objects must match the mode,
 * or the casts throw ClassCastException.
 */
package course;

import android.graphics.Bitmap;
import android.graphics.RectF;

import kotlinx.coroutines.BuildersKt;
import app.playback.StandardDotsCoroutine;
import app.playback.WritePlaybackDialog;

import androidx.viewbinding.ViewBinding;

import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.PenStroke;
import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.mvvm.course.CourseStandardActivity;
import com.welrora.xzwy.mvvm.course.CourseStandardActivity$StrokeDrawCoroutine;

import coroutines.Scopes;

import databinding.ScoreReviewBinding;

import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import java.util.List;

import scopes.ContextScope;

import support.KotlinHelpers;

import kotlin.jvm.internal.Intrinsics;
public final class DeferredStrokeTask implements Runnable {
    /**
     * Invoked directly when there is nothing to replay; otherwise it is handed to the launched
     * coroutine.
     */
    public final Function0 callback;
    /**
     * 0 selects the course-screen branch; every other value selects the playback-dialog branch.
     */
    public final int mode;
    public final long startTime;
    /**
     * The activity in mode 0 and the standard stroke list otherwise; run reads it into a local
     * named strokeView.
     */
    public final Object target;
    /**
     * The HandWriteView in mode 0 and the WritePlaybackDialog otherwise; run reads it into a local
     * named target.
     */
    public final Object targetView;

    public DeferredStrokeTask(Object target, Object targetView, Function0 callback, long startTime, int mode) {
        this.mode = mode;
        this.target = target;
        this.targetView = targetView;
        this.callback = callback;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Function0 callback = this.callback;
        Object target = this.targetView;
        Object strokeView = this.target;
        switch (mode) {
            case 0: {
                CourseStandardActivity activity = (CourseStandardActivity) strokeView;
                HandWriteView handWriteView = (HandWriteView) target;
                long start = this.startTime;
                int defaultValue = CourseStandardActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(handWriteView, "$strokeView");
                Intrinsics.checkNotNullParameter(callback, "$complete");
                ArrayList list = activity.strokes;
                // The bounds come from the first stroke's start and end points, so an empty list
                // completes at once.
                if (list.isEmpty()) {
                    callback.invoke();
                    return;
                }
                PenStroke penStroke = (PenStroke) list.get(0);
                // Example: a first stroke from (10, 20) to (110, 220) gives a rectangle 100 wide
                // and 200 tall, which is passed to loadScaledBitmap with the bitmap.
                RectF rectF = new RectF(penStroke.getStartX(), penStroke.getStartY(), penStroke.getEndX(), penStroke.getEndY());
                Bitmap bitmap = activity.standardBitmap;
                if (bitmap == null) {
                    // A standardBitmap that is still null at this point throws instead of drawing.
                    Intrinsics.throwUninitializedPropertyAccessException("standardBitmap");
                    throw null;
                }
                handWriteView.loadScaledBitmap(bitmap, null, rectF);
                if (list.isEmpty()) {
                    callback.invoke();
                    return;
                } else {
                    // A fresh scope is made on each run with the dispatcher from KotlinHelpers.
                    // Under the default start mode the coroutine is scheduled at once.
                    ContextScope scope = Scopes.scopeOf(KotlinHelpers.dispatcher());
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CourseStandardActivity$StrokeDrawCoroutine(activity, handWriteView, start, scope, callback, null));
                    return;
                }
            }
            default: {
                List standardStrokes = (List) strokeView;
                WritePlaybackDialog dialog = (WritePlaybackDialog) target;
                long start = this.startTime;
                int zeroValue = WritePlaybackDialog.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(standardStrokes, "$standardStrokeList");
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$complete");
                // Same rule as mode 0: the first standard stroke sets the bounds, so an empty list
                // completes at once.
                if (standardStrokes.isEmpty()) {
                    callback.invoke();
                    return;
                }
                PenStroke firstStroke = (PenStroke) standardStrokes.get(0);
                RectF strokeBounds = new RectF(firstStroke.getStartX(), firstStroke.getStartY(), firstStroke.getEndX(), firstStroke.getEndY());
                ViewBinding binding = dialog.binding;
                Intrinsics.checkNotNull(binding);
                ScoreReviewBinding reviewBinding = (ScoreReviewBinding) binding;
                Bitmap cachedBitmap = dialog.cachedBitmap;
                // Both the dialog binding and its cached bitmap must be set before this runs, or
                // these checks throw.
                Intrinsics.checkNotNull(cachedBitmap);
                BookPaper bookPaper = dialog.bookPaper;
                reviewBinding.handWriteView.loadScaledBitmap(cachedBitmap, bookPaper, strokeBounds);
                // The stroke width is narrowed after the bitmap is loaded and before the replay
                // coroutine starts.
                ViewBinding binding2 = dialog.binding;
                Intrinsics.checkNotNull(binding2);
                ((ScoreReviewBinding) binding2).handWriteView.setStrokeWidth(0.5f);
                if (standardStrokes.isEmpty()) {
                    callback.invoke();
                    return;
                } else {
                    ContextScope scope = Scopes.scopeOf(KotlinHelpers.dispatcher());
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StandardDotsCoroutine(standardStrokes, dialog, start, scope, callback, null));
                    return;
                }
            }
        }
    }
}

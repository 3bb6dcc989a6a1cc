/*
 * Runnable that starts a DrawAreaDotsCoroutine for one stroke view. run checks its captured
 * values, creates a fresh Job, and launches the coroutine on Dispatchers.Default in a scope built
 * on that Job, passing the strokes, the view, the per-stroke delays, the animate flag, the host
 * and the Job itself.
 */
package app.playback;

import com.welrora.drameren.ui.view.HandWriteView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
public final class ScoreStrokeRenderTask implements Runnable {
    public final WritePlaybackDialog host;
    public final List strokeList;
    public final HandWriteView strokeView;
    public final boolean animate;
    public final List delayList;

    public ScoreStrokeRenderTask(
        final List strokeList,
        final HandWriteView strokeView,
        final ArrayList delayList,
        final boolean animate,
        final WritePlaybackDialog host
    ) {
        this.strokeList = strokeList;
        this.strokeView = strokeView;
        this.delayList = delayList;
        this.animate = animate;
        this.host = host;
    }

    @Override
    public final void run() {
        final boolean animate = this.animate;
        final List strokeList = this.strokeList;
        Intrinsics.checkNotNullParameter(strokeList, "$strokeList");
        final HandWriteView strokeView = this.strokeView;
        Intrinsics.checkNotNullParameter(strokeView, "$strokeView");
        final List delayList = this.delayList;
        Intrinsics.checkNotNullParameter(delayList, "$delayTimes");
        final WritePlaybackDialog host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        // The Job goes to the coroutine as well as the scope, so the coroutine holds the Job that
        // owns it; each run makes a new Job with no parent, so separate runs do not share
        // cancellation.
        final kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.JobKt.Job(null);
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(job), kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DrawAreaDotsCoroutine(strokeList, strokeView, delayList, animate, host, job, null));
    }
}

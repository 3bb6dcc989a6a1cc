/*
 * Runnable that delivers one load-error event to the event listener of the forwarding listener's
 * owner. It holds the arguments captured at construction until it runs.
 */
package activityresult;

import android.util.Pair;

import java.io.IOException;

import source.LoadEventInfo;
import source.MediaLoadData;
import source.MediaSource;

public final class LoadErrorRunnable implements Runnable {
    public final MediaSourceList.ForwardingEventListener outer;
    public final Pair windowAndMediaPeriod;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    public final boolean wasCanceled;

    public LoadErrorRunnable(MediaSourceList.ForwardingEventListener outer, Pair windowAndMediaPeriod, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        this.outer = outer;
        this.windowAndMediaPeriod = windowAndMediaPeriod;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public final void run() {
        LoadEventInfo loadEventInfo = this.loadEventInfo;
        MediaLoadData mediaLoadData = this.mediaLoadData;
        IOException error = this.error;
        boolean wasCanceled = this.wasCanceled;
        // The pair's first element must be an Integer and its second a MediaPeriodId, else the
        // casts throw ClassCastException; the error and wasCanceled pass through unchanged.
        this.outer.owner.eventListener.onLoadError((Integer) this.windowAndMediaPeriod.first, (MediaSource.MediaPeriodId) this.windowAndMediaPeriod.second, loadEventInfo, mediaLoadData, error, wasCanceled);
    }
}

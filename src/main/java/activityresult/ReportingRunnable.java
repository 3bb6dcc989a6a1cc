/*
 * Runnable that reports one load event when run; type chooses which report is made and how holder
 * and payload are cast.
 */
package activityresult;

import android.util.Pair;

import source.LoadEventInfo;
import source.MediaLoadData;
import source.MediaSource;
import source.MediaSourceEventListener;

public final class ReportingRunnable implements Runnable {
    public final int type;
    public final Object holder;
    public final Object payload;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public ReportingRunnable(Object holder, Object payload, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int type) {
        this.type = type;
        this.holder = holder;
        this.payload = payload;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        int type = this.type;
        MediaLoadData mediaLoadData = this.mediaLoadData;
        LoadEventInfo loadEventInfo = this.loadEventInfo;
        Object payload = this.payload;
        Object holder = this.holder;
        // Type 0: holder is a forwarding listener and payload is a pair of window index and period
        // id, giving a load-started call to the owner's event listener.
        switch (type) {
            case 0:
                MediaSourceList.ForwardingEventListener forwardingListener = (MediaSourceList.ForwardingEventListener) holder;
                Pair pair = (Pair) payload;
                forwardingListener.owner.eventListener.onLoadStarted((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second, loadEventInfo, mediaLoadData);
                return;
            default:
                // Any other type: holder is an event dispatcher that supplies the window index and
                // period id, and payload is the listener that receives the load-completed call.
                MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) holder;
                ((MediaSourceEventListener) payload).onLoadCompleted(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadEventInfo, mediaLoadData);
                return;
        }
    }
}

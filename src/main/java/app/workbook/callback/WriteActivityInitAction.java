/*
 * Prepares the write screen for input. It subscribes the activity to the cached pen model's
 * events, then clears the activity's stroke list and the stroke view's cached bitmaps. If the
 * view's stroke file exists, it is read on an IO coroutine and the result goes to
 * StrokeLoadCallback, which also holds ScoreListCallback and RectCollector. If the file does not
 * exist, ScoreListCallback is invoked with null at once.
 */
package app.workbook.callback;

import androidx.lifecycle.LiveData;

import databinding.ActivityWriteBinding;
import app.handwrite.StrokeLoadCallback;
import app.pelverio.PelveRioModel;
import app.pelverio.PenCacheManager;
import app.pelverio.ReadStrokesContinuation;
import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;

import java.io.File;
import java.util.ArrayList;

public final class WriteActivityInitAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final WriteActivity writeActivity;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = WriteActivity.REQUEST_CODE;
        WriteActivity writeActivity = this.writeActivity;
        writeActivity.getClass();
        PelveRioModel pelveRioModel = PenCacheManager.instance.cacheData;
        if (pelveRioModel != null) {
            LiveData liveData = pelveRioModel.eventLiveData;
            if (liveData != null) {
                // The activity is the lifecycle owner, so LiveData removes the observer when the
                // activity is destroyed; each run of this action adds another observer.
                liveData.observe(writeActivity, new com.welrora.xzwy.mvvm.workbook.activity.ObserverAdapter(new WriteActivityStateHandler(writeActivity)));
            }
        }
        writeActivity.strokes.clear();
        ActivityWriteBinding binding = writeActivity.getBinding();
        ScoreListCallback scoreListCallback = new ScoreListCallback(writeActivity);
        RectCollector rectCollector = new RectCollector(writeActivity);
        HandWriteView handWriteView = binding.strokeView;
        PelveRioModel pelveRioModel2 = handWriteView.cache;
        if (pelveRioModel2 != null) {
            ArrayList arrayList = pelveRioModel2.cachedBitmaps;
            if (arrayList != null) {
                arrayList.clear();
            }
        }
        PelveRioModel pelveRioModel3 = handWriteView.cache;
        // Both the cache and its file must exist; a missing cache takes the same path as a missing
        // file.
        if (pelveRioModel3 != null && pelveRioModel3.strokeFile.exists()) {
            PelveRioModel pelveRioModel4 = handWriteView.cache;
            if (pelveRioModel4 != null) {
                StrokeLoadCallback strokeLoadCallback = new StrokeLoadCallback(scoreListCallback, handWriteView, rectCollector);
                ArrayList arrayList2 = new ArrayList();
                File file = pelveRioModel4.strokeFile;
                // Checks the file again; if it has disappeared since the outer check, the callback
                // receives the empty list directly on this thread.
                if (!file.exists()) {
                    strokeLoadCallback.invoke(arrayList2);
                } else {
                    // The read runs on Dispatchers.IO, so this method returns before the strokes
                    // are loaded.
                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReadStrokesContinuation(file, arrayList2, strokeLoadCallback, null));
                }
            }
        } else {
            scoreListCallback.invoke(null);
        }
        return kotlin.Unit.INSTANCE;
    }

    public WriteActivityInitAction(WriteActivity writeActivity) {
        super(0);
        this.writeActivity = writeActivity;
    }
}

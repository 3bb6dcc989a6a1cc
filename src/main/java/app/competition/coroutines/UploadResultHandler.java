/*
 * Upload callback that takes success, complete, a count and the list of uploaded URLs. It moves
 * the handling onto the activity's UI thread by posting an UploadCompleteRunnable, with the
 * WritingFileProcessor as the completion callback.
 */
package app.competition.coroutines;

import com.welrora.xzwy.mvvm.competition.WriteCompetitionActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UploadResultHandler extends Lambda implements Function4 {
    public final WriteCompetitionActivity activity;
    public final Function1<List<String>, Unit> uploadFinished;

   public UploadResultHandler(WriteCompetitionActivity writeCompetitionActivity, WritingFileProcessor writingFileProcessor) {
        super(4);
        this.activity = writeCompetitionActivity;
        this.uploadFinished = writingFileProcessor;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object successObj, Object completeObj, Object countObj, Object urlsObj) {
        boolean success = ((Boolean) successObj).booleanValue();
        boolean complete = ((Boolean) completeObj).booleanValue();
        ((Number) countObj).intValue();
        List<String> list = (List) urlsObj;
        Intrinsics.checkNotNullParameter(list, "uploadSuccessUrlList");
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise, so this callback may be invoked from any thread.
        this.activity.runOnUiThread(new UploadCompleteRunnable(success, complete, this.uploadFinished, list));
        return Unit.INSTANCE;
    }
}

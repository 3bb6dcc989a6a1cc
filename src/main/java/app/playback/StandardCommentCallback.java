/*
 * Receives a list of strokes and passes it, with the captured comment list, into a
 * WriteStrokeCallback. It then hands that callback to WritePlaybackDialog.loadStandardStrokes,
 * whose own stroke list the callback receives later.
 */
package app.playback;

import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.model.ScoreCommentBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StandardCommentCallback extends Lambda<Unit> implements Function1<List<PenStroke>, Unit> {
    public final WritePlaybackDialog this$0;
    public final List<ScoreCommentBean> $standardCommentList;

    public StandardCommentCallback(WritePlaybackDialog writePlaybackDialog, ArrayList<ScoreCommentBean> arrayList) {
        super(1);
        this.this$0 = writePlaybackDialog;
        this.$standardCommentList = arrayList;
    }

    @Override
    public Unit invoke(List<PenStroke> standardStrokeList) {
        Intrinsics.checkNotNullParameter(standardStrokeList, "standardStrokeList");
        // Any exception thrown while building the callback or inside loadStandardStrokes is caught
        // and discarded, and Unit is still returned.
        try {
            WritePlaybackDialog.loadStandardStrokes(this.this$0, new WriteStrokeCallback(this.this$0, standardStrokeList, this.$standardCommentList));
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}

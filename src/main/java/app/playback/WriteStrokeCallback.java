/*
 * Receives a second stroke list and combines it with the stroke list and comments captured
 * earlier. It starts two actions on WritePlaybackDialog: postStrokesWhenReady with a
 * ScoreSaveAction, and playStrokes with a ScoreSaveTask. Both actions share a pair of boolean
 * flags.
 */
package app.playback;

import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.model.ScoreCommentBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WriteStrokeCallback extends Lambda<Unit> implements Function1<List<PenStroke>, Unit> {
    public final WritePlaybackDialog this$0;
    public final List<PenStroke> $strokeList;
    public final List<ScoreCommentBean> $commentList;

    public WriteStrokeCallback(WritePlaybackDialog writePlaybackDialog, List<PenStroke> list, List<ScoreCommentBean> list2) {
        super(1);
        this.this$0 = writePlaybackDialog;
        this.$strokeList = list;
        this.$commentList = list2;
    }

    @Override
    public Unit invoke(List<PenStroke> writeStrokeList) {
        Intrinsics.checkNotNullParameter(writeStrokeList, "writeStrokeList");
        try {
            // Both flags start false, and each action sees the other's writes through the shared
            // objects.
            kotlin.jvm.internal.Ref.BooleanRef stateRef = new kotlin.jvm.internal.Ref.BooleanRef();
            kotlin.jvm.internal.Ref.BooleanRef command = new kotlin.jvm.internal.Ref.BooleanRef();
            // Both actions get the same two kotlin.jvm.internal.Ref.BooleanRef instances, but in swapped argument order:
            // ScoreSaveAction takes (stateRef, command) and ScoreSaveTask takes (command,
            // stateRef).
            WritePlaybackDialog.postStrokesWhenReady(this.this$0, this.$strokeList, new ScoreSaveAction(stateRef, command, this.this$0, this.$commentList, writeStrokeList));
            // playStrokes is called after postStrokesWhenReady, with 30 ms, false and null. Any
            // exception from either call is caught and discarded.
            this.this$0.playStrokes(writeStrokeList, 30L, false, null, new ScoreSaveTask(command, stateRef, this.this$0, this.$commentList, writeStrokeList));
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}

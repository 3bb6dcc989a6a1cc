/*
 * Receives the written stroke list and starts two drawings: the standard strokes through
 * WritePlaybackDialog2.drawStrokes and the written strokes through drawStrokesAnimated. Two fresh
 * flags are shared crosswise between the two completion callbacks. Each callback sets its own flag
 * and checks the other's before calling prepareStrokes.
 */
package app.playback;

import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.model.ScoreCommentBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class StrokeListHandler extends Lambda implements Function1 {
    public final WritePlaybackDialog2 this$0;
    public final List<PenStroke> $standardStrokes;
    public final List<ScoreCommentBean> $commentList;

    public StrokeListHandler(WritePlaybackDialog2 writePlaybackDialog2, List<PenStroke> list, List<ScoreCommentBean> list2) {
        super(1);
        this.this$0 = writePlaybackDialog2;
        this.$standardStrokes = list;
        this.$commentList = list2;
    }

    @Override
    public final Object invoke(Object obj) {
        List<PenStroke> writeStrokeList = (List) obj;
        try {
            Ref.BooleanRef booleanRef = new Ref.BooleanRef();
            // booleanRef is the standard drawing's done flag and booleanRef2 is the written
            // drawing's. They are passed to the second callback in swapped order so that each
            // callback checks the other's flag.
            Ref.BooleanRef booleanRef2 = new Ref.BooleanRef();
            WritePlaybackDialog2.drawStrokes(this.this$0, this.$standardStrokes, new StrokeFlagAction(booleanRef, booleanRef2, this.this$0, this.$commentList, writeStrokeList));
            // Both drawings are in the same try, so if drawStrokes throws, the animated drawing is
            // never started.
            this.this$0.drawStrokesAnimated(writeStrokeList, 30L, false, null, new StrokeFlagCheckAction(booleanRef2, booleanRef, this.this$0, this.$commentList, writeStrokeList));
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}

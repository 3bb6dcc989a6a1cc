/*
 * One-argument callback that receives the standard stroke list. It asks the dialog to load the
 * written strokes and passes a StrokeListHandler that holds both the standard strokes and the
 * comments. An exception thrown while starting that load is caught and ignored, and nothing
 * further is started from here.
 */
package app.playback;

import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.model.ScoreCommentBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StandardStrokeHandler extends Lambda implements Function1 {
    public final WritePlaybackDialog2 this$0;
    public final List<ScoreCommentBean> $commentList;

    public StandardStrokeHandler(WritePlaybackDialog2 writePlaybackDialog2, ArrayList arrayList) {
        super(1);
        this.this$0 = writePlaybackDialog2;
        this.$commentList = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        // This is an unchecked cast: the argument is assumed to be a List of PenStroke.
        List<PenStroke> standardStrokeList = (List) obj;
        try {
            WritePlaybackDialog2 writePlaybackDialog2 = this.this$0;
            writePlaybackDialog2.loadStrokes(new StrokeListHandler(writePlaybackDialog2, standardStrokeList, this.$commentList));
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}

/*
 * Click handler for one score text view in WritePlaybackDialog. It resets the dialog's score
 * colours for that view, then replays the written strokes with playStrokes. The call passes 0L,
 * false, a one-element list holding the index of the InfoBean at this listener's position, and
 * EmptyUnitAction as the final callback.
 */
package app.playback;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;

import java.util.List;

public final class TextClickListener implements View.OnClickListener {
    public final WritePlaybackDialog owner;
    public final AppCompatTextView textView;
    public final List writeStrokes;
    public final List infoList;
    public final int index;

    public TextClickListener(WritePlaybackDialog owner, AppCompatTextView textView, List writeStrokes, List infoList, int index) {
        this.owner = owner;
        this.textView = textView;
        this.writeStrokes = writeStrokes;
        this.infoList = infoList;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        WritePlaybackDialog owner = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        AppCompatTextView tv = this.textView;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tv, "$tv");
        List writeStrokeList = this.writeStrokes;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writeStrokeList, "$writeStrokeList");
        List info2 = this.infoList;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info2, "$info2");
        WritePlaybackDialog.resetScoreColors(owner, tv);
        // infoList must hold an InfoBean at index, or get throws IndexOutOfBoundsException before
        // any replay starts.
        owner.playStrokes(writeStrokeList, 0L, false,
                kotlin.collections.CollectionsKt.listOf(new Integer[]{((ScoreSdkResultBean.InfoBean) info2.get(index)).getIndex()}),
                EmptyUnitAction.INSTANCE);
    }
}

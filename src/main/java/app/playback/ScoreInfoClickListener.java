/*
 * Click handler for one score text line: it calls resetScoreColors with that line's view, then has
 * the host redraw the written strokes with zero duration and no animation, limited to the single
 * stroke index read from the info entry at the captured position. The completion is NoOpAction2,
 * so nothing follows the redraw.
 */
package app.playback;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
public final class ScoreInfoClickListener implements View.OnClickListener {
    public final WritePlaybackDialog2 host;
    public final AppCompatTextView textView;
    public final List strokeList;
    public final List infoList;
    public final int index;

    public ScoreInfoClickListener(
        final WritePlaybackDialog2 host,
        final AppCompatTextView textView,
        final List strokeList,
        final List infoList,
        final int index
    ) {
        this.host = host;
        this.textView = textView;
        this.strokeList = strokeList;
        this.infoList = infoList;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        WritePlaybackDialog2 host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        AppCompatTextView textView = this.textView;
        Intrinsics.checkNotNullParameter(textView, "$tv");
        List strokeList = this.strokeList;
        Intrinsics.checkNotNullParameter(strokeList, "$writeStrokeList");
        List infoList = this.infoList;
        Intrinsics.checkNotNullParameter(infoList, "$info");

        WritePlaybackDialog2.resetScoreColors(host, textView);
        // listOf wraps one Integer, e.g. an info entry whose getIndex is 4 yields [4]; infoList
        // must have an element at index or get throws.
        host.drawStrokesAnimated(strokeList, 0L, false,
            kotlin.collections.CollectionsKt.listOf(new Integer[] {((ScoreSdkResultBean.InfoBean) infoList.get(this.index)).getIndex()}),
            NoOpAction2.INSTANCE);
    }
}

/*
 * Callback that sets tvScoreType5 on the playback layout to the captured colour and then runs the
 * captured completion, so the colour change always comes first.
 */
package app.playback;

import kotlin.Unit;
import databinding.DialogWritePlaybackBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class ScoreTextColorAction extends Lambda implements Function0 {
    public final WritePlaybackDialog2 $this_runCatching;
    public final Function0<Unit> $onComplete;
    public final int $selectedColor;

    public ScoreTextColorAction(WritePlaybackDialog2 writePlaybackDialog, int n, Function0<Unit> function0) {
        super(0);
        this.$this_runCatching = writePlaybackDialog;
        this.$selectedColor = n;
        this.$onComplete = function0;
    }

    @Override
    public final Object invoke() {
        // binding must be non-null when this runs; checkNotNull throws otherwise, before the
        // completion is reached.
        androidx.viewbinding.ViewBinding binding = this.$this_runCatching.binding;
        Intrinsics.checkNotNull(binding);
        ((DialogWritePlaybackBinding) binding).tvScoreType5.setTextColor(this.$selectedColor);
        this.$onComplete.invoke();
        return Unit.INSTANCE;
    }
}

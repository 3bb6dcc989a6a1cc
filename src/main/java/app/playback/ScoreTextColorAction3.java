/*
 * Final callback of the ScoreType4Action and ScoreType5Action chain; it sets the fifth score label
 * back to the given colour after that label's comment audio ends.
 */
package app.playback;

import databinding.DialogWritePlaybackBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScoreTextColorAction3 extends Lambda implements Function0 {
    public final DialogWritePlaybackBinding $this_run;
    public final int $textColor;

    public ScoreTextColorAction3(DialogWritePlaybackBinding dialogWritePlaybackBinding, int i) {
        super(0);
        this.$this_run = dialogWritePlaybackBinding;
        this.$textColor = i;
    }

    @Override
    public final Object invoke() {
        this.$this_run.tvScoreType5.setTextColor(this.$textColor);
        return Unit.INSTANCE;
    }
}

/*
 * Ends the score-review audio chain: when playAudios calls it, it sets tvScoreType5 back to the
 * given normal color and starts no further step.
 */
package app.playback;

import databinding.ScoreReviewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TextColorCallback extends Lambda<Unit> implements Function0<Unit> {
    public final ScoreReviewBinding $this_playAudio;
    public final int $textColor;

    public TextColorCallback(ScoreReviewBinding scoreReviewBinding, int i) {
        super(0);
        this.$this_playAudio = scoreReviewBinding;
        this.$textColor = i;
    }

    @Override
    public Unit invoke() {
        this.$this_playAudio.tvScoreType5.setTextColor(this.$textColor);
        return Unit.INSTANCE;
    }
}

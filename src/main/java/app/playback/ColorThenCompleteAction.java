/*
 * Completion callback that sets the third score label to the given colour and then runs the next
 * step, so the label is recoloured before the chain continues.
 */
package app.playback;

import androidx.viewbinding.ViewBinding;

import databinding.ScoreReviewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ColorThenCompleteAction extends Lambda implements Function0 {
    public final WritePlaybackDialog this$0;
    public final int $color;
    public final Function0<Unit> $onDone;

    public ColorThenCompleteAction(WritePlaybackDialog writePlaybackDialog, int i, Function0<Unit> function0) {
        super(0);
        this.this$0 = writePlaybackDialog;
        this.$color = i;
        this.$onDone = function0;
    }

    @Override
    public final Object invoke() {
        ViewBinding bindingHolder = this.this$0.binding;
        ((ScoreReviewBinding) bindingHolder).tvScoreType3.setTextColor(this.$color);
        this.$onDone.invoke();
        return Unit.INSTANCE;
    }
}

/*
 * Function0 that returns the fragment it was built with. ScoreErrorReportDialog passes one
 * instance to both the store producer and the factory producer, so both resolve against the same
 * owner.
 */
package app.playback;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProducer extends Lambda implements Function0 {
    public final Fragment $fragment;

    public OwnerProducer(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.$fragment;
    }
}

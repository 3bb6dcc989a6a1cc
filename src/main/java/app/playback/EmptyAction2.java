/*
 * Stateless no-op Function0 that only returns Unit, for places where a callback is required but no
 * follow-up work is wanted.
 */
package app.playback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction2 extends Lambda implements Function0 {
    /**
     * It holds no state, so this one shared object can serve every caller.
     */
    public static final EmptyAction2 INSTANCE = new EmptyAction2();
    /** The lower-case name some callers use. */
    public static final EmptyAction2 instance = INSTANCE;

    public EmptyAction2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}

/*
 * Do-nothing Function0 returning Unit, created once in the static block and reused through
 * INSTANCE for callers that need a completion with no effect.
 */
package app.playback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class NoOpAction22 extends Lambda implements Function0 {
    public static final NoOpAction22 INSTANCE;

    public NoOpAction22() {
        super(0);
    }

    static {
        NoOpAction22 noOpAction22 = new NoOpAction22();
        INSTANCE = noOpAction22;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}

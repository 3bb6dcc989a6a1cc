/*
 * Completion callback that does nothing and returns Unit; one instance is built in the static
 * block and shared wherever a Function0 must be passed but no follow-up is wanted.
 */
package app.playback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class NoOpAction2 extends Lambda implements Function0 {
    public static final NoOpAction2 INSTANCE;

    public NoOpAction2() {
        super(0);
    }

    static {
        NoOpAction2 noOpAction2 = new NoOpAction2();
        INSTANCE = noOpAction2;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}

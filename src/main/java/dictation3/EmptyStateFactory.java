package dictation3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class EmptyStateFactory extends Lambda implements Function0 {
    /**
     * Shared instance, but every invoke still returns a new RecordPageLoader.
     */
    public static final EmptyStateFactory INSTANCE = new EmptyStateFactory();

    public EmptyStateFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new RecordPageLoader();
    }
}

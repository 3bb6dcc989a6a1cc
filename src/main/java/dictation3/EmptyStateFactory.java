/*
 * A shared no-argument Kotlin function whose invoke builds a new RecordPageLoader on each call;
 * `INSTANCE` and `instance` name the same object.
 */
package dictation3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class EmptyStateFactory extends Lambda<RecordPageLoader> implements Function0<RecordPageLoader> {
    public static final EmptyStateFactory INSTANCE = new EmptyStateFactory();

    /** The name the record list's pager uses. */
    public static final EmptyStateFactory instance = INSTANCE;

    public EmptyStateFactory() {
        super(0);
    }

    @Override
    public final RecordPageLoader invoke() {
        return new RecordPageLoader();
    }
}

/*
 * A no-argument function that builds a new LessonListLoader for the constructor's path on each
 * invoke.
 */
package dictation3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class PathSupplier extends Lambda<LessonListLoader> implements Function0<LessonListLoader> {
    public final String path ;

    public PathSupplier(String callable) {
        super(0);
        this.path=callable;
    }

    @Override
    public final LessonListLoader invoke() {
        return new LessonListLoader(path);
    }
}

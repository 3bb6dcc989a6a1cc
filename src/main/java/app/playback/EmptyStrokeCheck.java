/*
 * A shared one-argument Kotlin predicate that casts its argument to PenStroke, throws if that is
 * null, and returns true when the stroke's getList() is empty.
 */
package app.playback;

import com.welrora.drameren.model.PenStroke;

public final class EmptyStrokeCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final EmptyStrokeCheck INSTANCE = new EmptyStrokeCheck();

    public EmptyStrokeCheck() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        PenStroke it = (PenStroke) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return it.getList().isEmpty();
    }
}

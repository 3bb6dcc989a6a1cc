/*
 * A shared one-argument Kotlin predicate with the same body as EmptyStrokeCheck: it casts to
 * PenStroke, rejects null, and returns true when getList() is empty.
 */
package app.playback;

import com.welrora.drameren.model.PenStroke;

public final class EmptyStrokePredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final EmptyStrokePredicate INSTANCE = new EmptyStrokePredicate();

    public EmptyStrokePredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        PenStroke it = (PenStroke) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return it.getList().isEmpty();
    }
}

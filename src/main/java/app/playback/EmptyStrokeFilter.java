/*
 * Predicate over one pen stroke that returns Boolean true when the stroke's point list is empty,
 * so filtering a list with it drops strokes that carry no points.
 */
package app.playback;

import com.welrora.drameren.model.PenStroke;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class EmptyStrokeFilter extends Lambda implements Function1 {
    public static final EmptyStrokeFilter INSTANCE = new EmptyStrokeFilter();

    public EmptyStrokeFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        PenStroke stroke = (PenStroke) it;
        Intrinsics.checkNotNullParameter(stroke, "it");
        // The result is boxed to Boolean because Function1 returns Object.
        return stroke.getList().isEmpty();
    }
}

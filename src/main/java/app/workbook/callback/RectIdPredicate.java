/*
 * Predicate that is true when a dot's rect id is in the stored list.
 */
package app.workbook.callback;

import com.welrora.drameren.model.DotUnit;

import java.util.List;

public final class RectIdPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final List<Integer> rectIds;

    public RectIdPredicate(final List<Integer> list) {
        super(1);
        this.rectIds = list;
    }

    @Override
    public final Object invoke(Object obj) {
        DotUnit dotUnit = (DotUnit) obj;
        // A null dot throws before the lookup.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dotUnit, "dot");
        // Matching uses equals on the boxed id, and an empty list rejects every dot.
        return rectIds.contains(dotUnit.getRectId());
    }
}

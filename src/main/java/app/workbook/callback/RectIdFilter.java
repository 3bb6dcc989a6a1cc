/*
 * Predicate that is true when a dot's rect id is in the stored list.
 */
package app.workbook.callback;

import com.welrora.drameren.model.DotUnit;

import java.util.ArrayList;
import java.util.List;

public final class RectIdFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final List<Integer> rectIds;

    @Override
    public final Object invoke(Object obj) {
        DotUnit dotUnit = (DotUnit) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dotUnit, "dot");
        // Matching uses equals on the boxed id, and an empty list matches no dot.
        return rectIds.contains(dotUnit.getRectId());
    }

    /**
     * The list is kept by reference, so later changes to it affect matching.
     */
    public RectIdFilter(final ArrayList arrayList) {
        super(1);
        this.rectIds = arrayList;
    }
}

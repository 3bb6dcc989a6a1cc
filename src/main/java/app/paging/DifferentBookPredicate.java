/*
 * Pen-dot predicate that is true when a dot's book id differs from that of the dot captured at
 * construction; with captured book 3, book 5 gives true.
 */
package app.paging;

import com.welrora.drameren.model.DotUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class DifferentBookPredicate extends Lambda<Boolean> implements kotlin.jvm.functions.Function1<DotUnit, Boolean> {
    public final DotUnit dotUnit;

    @Override
    public Boolean invoke(DotUnit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getBookId() != dotUnit.getBookId();
    }

    public DifferentBookPredicate(DotUnit dotUnit) {
        super(1);
        this.dotUnit = dotUnit;
    }
}

package app.paging;

import com.welrora.drameren.model.DotUnit;

import util.k_2;
import util.l_2;

/**
 * True for dots whose book id differs from the book id of the dot captured at construction.
 */
public final class DifferentBookPredicate extends l_2 implements ic.l_2<DotUnit, Boolean> {
    public final DotUnit dotUnit;

    @Override
    public Boolean invoke(DotUnit it) {
        k_2.f(it, "it");
        return it.getBookId() != dotUnit.getBookId();
    }

    public DifferentBookPredicate(DotUnit dotUnit) {
        super(1);
        this.dotUnit = dotUnit;
    }
}

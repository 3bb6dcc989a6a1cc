/*
 * Orders DotUnit objects by ascending page id; other types throw ClassCastException.
 */
package app.workbook.callback;

import com.welrora.drameren.model.DotUnit;

import java.util.Comparator;

public final class DotUnitPageIdComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // compareValues puts a null id before any non-null one.
        return kotlin.comparisons.ComparisonsKt.compareValues(((DotUnit) obj).getPageId(), ((DotUnit) obj2).getPageId());
    }
}

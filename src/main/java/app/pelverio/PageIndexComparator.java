/*
 * Orders note files by the page index parsed from their names, for the sort in
 * LoadBitmapsContinuation.
 */
package app.pelverio;

import java.io.File;
import java.util.Comparator;

public final class PageIndexComparator<T> implements Comparator<T> {
    @Override
    public final int compare(final T t, final T t2) {
        // Elements must be Files; anything else fails this cast.
        final String name = ((File) t).getName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "it.name");
        final Integer[] parseNameParams = PelveRioModel.PageNameParser.parseNameParams(name);
        int intValue;
        // Names that parse to nothing, such as thumbnails, sort as page 0; "u-k-3-1.png" sorts as
        // page 3.
        if (parseNameParams.length >= 2) {
            intValue = (int) parseNameParams[0];
        }
        else {
            intValue = 0;
        }
        final String name2 = ((File) t2).getName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name2, "it.name");
        final Integer[] parseNameParams2 = PelveRioModel.PageNameParser.parseNameParams(name2);
        int intValue2;
        if (parseNameParams2.length >= 2) {
            intValue2 = (int) parseNameParams2[0];
        }
        else {
            intValue2 = 0;
        }
        // Compares integers, so page 10 comes after page 9, not after page 1 as a text sort would
        // put it.
        return kotlin.jvm.internal.Intrinsics.compare(intValue, intValue2);
    }
}

/*
 * Raw Function that casts its input to AccessorInfo and returns getValue(), so any other input
 * type throws.
 */
package app.objectid;

import java.util.function.Function;

public final class ExtractValueFunction implements Function {
    @Override
    public final Object apply(Object v) {
        return ((AccessorInfo) v).getValue();
    }
}

package drameren;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each invoke returns a new DrameRenListSource; the shared instance itself holds no state.
 */
public final class PagingSourceFactory extends Lambda<DrameRenListSource> implements Function0<DrameRenListSource> {
    public static final PagingSourceFactory INSTANCE = new PagingSourceFactory();

    public PagingSourceFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final DrameRenListSource invoke() {
        return new DrameRenListSource();
    }
}

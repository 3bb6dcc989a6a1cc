package a2;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.PagingData;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

/** The shrinker's name for androidx.paging's cachedIn (HomeViewModel, PenListViewModel): d(flow, scope). */
public final class s_2 {
    private s_2() {
    }

    public static <T> Flow<PagingData<T>> d(Flow<PagingData<T>> flow, CoroutineScope scope) {
        return CachedPagingDataKt.cachedIn(flow, scope);
    }
}

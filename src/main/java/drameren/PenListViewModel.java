/*
 * Builds the paged pen list once per view model, with DrameRenListSource supplying the pages
 * through PagingSourceFactory.
 */
package drameren;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;



import kotlinx.coroutines.CoroutineScope;

import net.ellazo.RequestState;

import kotlinx.coroutines.flow.Flow;
public final class PenListViewModel extends ViewModel {
    public final MutableLiveData<RequestState<Object>> pagingLiveData = new MutableLiveData<>();
    public final Flow<androidx.paging.PagingData<Object>> pagingFlow;

    public PenListViewModel() {
        // Pages hold 10 items, and the next page is fetched once the user is within 10 items of
        // the loaded end.
        PagingConfig pagingConfig = new PagingConfig(10, 10);
        PagingSourceFactory sourceFactory = PagingSourceFactory.INSTANCE;
        // No initial key is given, so the source starts from its own default first page.
        Pager pager = new Pager<>(pagingConfig, null, sourceFactory);
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        // Paged pen list cached in the view model's scope
        pagingFlow = CachedPagingDataKt.cachedIn(pager.getFlow(), viewModelScope);
    }
}

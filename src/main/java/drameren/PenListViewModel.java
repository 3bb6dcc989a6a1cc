package drameren;

import androidx.activity.s_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import c1.a2_2;
import c1.b2_2;
import c1.c2_2;
import c1.f1_2;
import c1.y2_2;

import kotlinx.coroutines.CoroutineScope;

import net.ellazo.RequestState;

import kotlinx.coroutines.flow.Flow;
public final class PenListViewModel extends ViewModel {
    public final MutableLiveData<RequestState<Object>> pagingLiveData = new MutableLiveData<>();
    public final WorkBookPageCallbacks pagingHelper = new WorkBookPageCallbacks();
    public final Flow pagingFlow;

    public PenListViewModel() {
        // Both values are 10; changing either changes the page setup every pager built here
        // receives.
        c2_2 pagingConfig = new c2_2(10, 10);
        PagingSourceFactory sourceFactory = PagingSourceFactory.INSTANCE;
        f1_2 pager = new f1_2<>((Object) sourceFactory instanceof y2_2 ? new a2_2(sourceFactory) : new b2_2(sourceFactory, null), null, pagingConfig);
        // Tying the flow to this scope keeps the cached pages alive until the view model is
        // cleared.
        CoroutineScope viewModelScope = s_2.o(this);
        // Paged pen list cached in the view model's scope
        pagingFlow = a2.s_2.d(pager.f, viewModelScope);
    }
}

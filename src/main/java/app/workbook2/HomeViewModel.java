/*
 * Holds LiveData for banner and study report results. It also builds a paged stream of
 * WorkBookBean items whose loaded pages are cached in the ViewModel's scope.
 */
package app.workbook2;

import com.welrora.xzwy.mvvm.model.BannerListBean;
import com.welrora.xzwy.mvvm.model.StudyReportBean;

import androidx.lifecycle.ViewModel;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;


import net.ellazo.RequestState;

/**
 * ViewModel：持有 Banner 与学习报告数据，并提供分页数据流。
 */
public final class HomeViewModel extends ViewModel {
    public final HomeRepository repository = new HomeRepository();
    public final androidx.lifecycle.MutableLiveData<RequestState<BannerListBean>> bannerData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<RequestState<StudyReportBean>> studyReportData = new androidx.lifecycle.MutableLiveData<>();

    /**
     * 创建分页数据流（每页 10 条），并缓存在 ViewModel 作用域中。
     */
    public final kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<com.welrora.xzwy.mvvm.model.WorkBookBean>> fetchData(int i) {
        repository.getClass();
        // Page size of 10 with a prefetch distance of 10 items.
        PagingConfig config = new PagingConfig(10, 10);
        PageSourceFactory factory = new PageSourceFactory(i);
        // No initial key is given, so the paging source starts from its own default. The factory
        // is asked for a new source whenever paging needs one, such as after invalidation.
        Pager fetcher = new Pager<>(config, null, factory);
        kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        // cachedIn keeps loaded pages in viewModelScope, so new collectors reuse them while the
        // ViewModel lives. Each call to fetchData builds a separate Pager and cache.
        return CachedPagingDataKt.cachedIn(fetcher.getFlow(), scope);
    }
}

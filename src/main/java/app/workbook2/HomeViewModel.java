package app.workbook2;

import com.welrora.xzwy.mvvm.model.BannerListBean;
import com.welrora.xzwy.mvvm.model.StudyReportBean;

import androidx.lifecycle.ViewModel;
import c1.a2_2;
import c1.b2_2;
import c1.c2_2;
import c1.f1_2;
import c1.y2_2;
import net.ellazo.RequestState;

/**
 * ViewModel：持有 Banner 与学习报告数据，并提供分页数据流。
 */
public final class HomeViewModel extends ViewModel {
    public final HomeRepository repository = new HomeRepository();
    public final androidx.lifecycle.z_2<RequestState<BannerListBean>> bannerData = new androidx.lifecycle.z_2<>();
    public final androidx.lifecycle.z_2<RequestState<StudyReportBean>> studyReportData = new androidx.lifecycle.z_2<>();

    /**
     * 创建分页数据流（每页 10 条），并缓存在 ViewModel 作用域中。
     */
    public final kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<com.welrora.xzwy.mvvm.model.WorkBookBean>> fetchData(int i) {
        // Every call builds a new factory and pipeline, so two calls with the same i give
        // independent flows.
        repository.getClass();
        c2_2 config = new c2_2(10, 10);
        // The argument i goes unchanged to PageSourceFactory.
        PageSourceFactory factory = new PageSourceFactory(i);
        f1_2 fetcher = new f1_2<>((Object) factory instanceof y2_2 ? new a2_2(factory) : new b2_2(factory, null), null, config);
        // The scope comes from this ViewModel, so collection ends when the ViewModel is cleared.
        kotlinx.coroutines.CoroutineScope scope = androidx.activity.s_2.o(this);
        return a2.s_2.d(fetcher.f, scope);
    }
}

package activityresult;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.workbook2.HomeBannerCollector;
import app.workbook2.HomeViewModel;
import com.welrora.xzwy.mvvm.normal.fragment.HomeFragment;

/**
 * Pull-to-refresh listeners merged into one class by kind. Kind 6: the home tab loads its banners
 * again (HomeBannerCollector in the view model's scope); BannerLoadObserver stops the spinner.
 */
public final class y implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object owner;

    public y(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        if (kind == 6) {
            HomeViewModel homeViewModel = (HomeViewModel) ((HomeFragment) owner).viewModel.getValue();
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(homeViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HomeBannerCollector(homeViewModel, null));
        }
    }
}

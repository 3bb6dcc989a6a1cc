/*
 * Mirrors paging load states onto the school class screen each time they change. The combined
 * refresh state drives the pull-to-refresh spinner. The source append state and the adapter's item
 * count decide whether the empty view shows. The three source states and then the three combined
 * states are searched in a fixed order for the first error.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import android.view.View;

import adapter.SchoolClassAdapter;
import com.welrora.xzwy.databinding.SchoolClassActivityBinding;

public final class LoadStateObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Read only for its current item count, which tells the empty check whether anything has
     * loaded.
     */
    public final SchoolClassAdapter adapter;
    public final SchoolClassActivity activity;

    public LoadStateObserver(SchoolClassAdapter adapter, SchoolClassActivity act) {
        super(1);
        this.adapter = adapter;
        this.activity = act;
    }

    @Override
    public final Object invoke(Object o) {
        androidx.paging.LoadState.Error er = null;

        androidx.paging.CombinedLoadStates loadState = (androidx.paging.CombinedLoadStates) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadState, "loadState");

        // 下拉刷新
        androidx.paging.LoadState rf = loadState.getRefresh();
        // The spinner shows only while the refresh state is Loading. Any other state hides it.
        boolean isLoading = rf instanceof androidx.paging.LoadState.Loading;
        SchoolClassActivity act = this.activity;
        ((SchoolClassActivityBinding) act.getBinding()).refreshLayout.setRefreshing(isLoading);

        // Source states come from the paging source alone, while getRefresh above and the later
        // fallbacks read the combined states, which also reflect any remote mediator.
        androidx.paging.LoadStates ld = loadState.getSource();
        // 空列表操作
        androidx.paging.LoadState ap = ld.getAppend();

        // The empty view shows only when the source append is NotLoading at the end and the adapter
        // has no items. Otherwise it is hidden again.
        boolean eor = (ap instanceof androidx.paging.LoadState.NotLoading) && ap.getEndOfPaginationReached() && this.adapter.getItemCount() == 0;

        // Example: when the last page arrives with no rows, append is NotLoading with the end
        // reached and the count is 0, so the view shows; one row or a pending append hides it.
        if (eor) {
            ((SchoolClassActivityBinding) act.getBinding()).emptyView.setVisibility(View.VISIBLE);
        } else {
            ((SchoolClassActivityBinding) act.getBinding()).emptyView.setVisibility(View.GONE);
        }

        // 获取第一个错误的 LoadState
        ap = ld.getAppend();
        // The search order is source append, prepend and refresh, then combined append, prepend
        // and refresh; each later check runs only while er is still null, so the first Error wins,
        // e.g. a source refresh error is chosen over a combined append error.
        if (ap instanceof androidx.paging.LoadState.Error) {
            er = (androidx.paging.LoadState.Error) ap;
        }
        if (er == null) {
            ap = ld.getPrepend();
            if (ap instanceof androidx.paging.LoadState.Error) {
                er = (androidx.paging.LoadState.Error) ap;
            }
            if (er == null) {
                ap = ld.getRefresh();
                if (ap instanceof androidx.paging.LoadState.Error) {
                    er = (androidx.paging.LoadState.Error) ap;
                }
                if (er == null) {
                    ap = loadState.getAppend();
                    if (ap instanceof androidx.paging.LoadState.Error) {
                        er = (androidx.paging.LoadState.Error) ap;
                    }
                    if (er == null) {
                        ap = loadState.getPrepend();
                        if (ap instanceof androidx.paging.LoadState.Error) {
                            er = (androidx.paging.LoadState.Error) ap;
                        }
                        if (er == null) {
                            ap = loadState.getRefresh();
                            if (ap instanceof androidx.paging.LoadState.Error) {
                                er = (androidx.paging.LoadState.Error) ap;
                            }
                        }
                    }
                }
            }
        }
        // 处理错误状态
        if (er != null) {
            er.getError().toString();
        }
        return kotlin.Unit.INSTANCE;
    }
}

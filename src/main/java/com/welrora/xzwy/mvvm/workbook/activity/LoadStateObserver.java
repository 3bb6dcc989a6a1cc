package com.welrora.xzwy.mvvm.workbook.activity;

import android.view.View;

import adapter.SchoolClassAdapter;
import com.welrora.xzwy.databinding.SchoolClassActivityBinding;

/**
 * Mirrors load state onto the refresh indicator and the empty view, and picks out the first error
 * state.
 */
public final class LoadStateObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SchoolClassAdapter adapter;
    public final SchoolClassActivity activity;

    public LoadStateObserver(SchoolClassAdapter adapter, SchoolClassActivity act) {
        super(1);
        this.adapter = adapter;
        this.activity = act;
    }

    @Override
    public final Object invoke(Object o) {
        androidx.paging.LoadState.LoadState er = null;

        androidx.paging.CombinedLoadStates loadState = (androidx.paging.CombinedLoadStates) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadState, "loadState");

        // 下拉刷新
        androidx.paging.LoadState rf = loadState.a;
        // The spinner shows only while loadState.a is a b_2 state. Any other state hides it.
        boolean isLoading = rf instanceof androidx.paging.LoadState.LoadState;
        SchoolClassActivity act = this.activity;
        ((SchoolClassActivityBinding) act.getBinding()).refreshLayout.setRefreshing(isLoading);

        c1.t0 ld = loadState.d;
        // 空列表操作
        androidx.paging.LoadState ap = ld.c;

        // The empty view shows only when ld.c is a c_2 state with its a flag set and the adapter
        // has no items. Otherwise it is hidden again.
        boolean eor = (ap instanceof androidx.paging.LoadState.LoadState) && ap.a && this.adapter.getItemCount() == 0;

        if (eor) {
            ((SchoolClassActivityBinding) act.getBinding()).emptyView.setVisibility(View.VISIBLE);
        } else {
            ((SchoolClassActivityBinding) act.getBinding()).emptyView.setVisibility(View.GONE);
        }

        // 获取第一个错误的 LoadState
        ap = ld.c;
        if (ap instanceof androidx.paging.LoadState.LoadState) {
            er = (androidx.paging.LoadState.LoadState) ap;
        }
        if (er == null) {
            ap = ld.b;
            if (ap instanceof androidx.paging.LoadState.LoadState) {
                er = (androidx.paging.LoadState.LoadState) ap;
            }
            if (er == null) {
                ap = ld.a;
                if (ap instanceof androidx.paging.LoadState.LoadState) {
                    er = (androidx.paging.LoadState.LoadState) ap;
                }
                if (er == null) {
                    ap = loadState.c;
                    if (ap instanceof androidx.paging.LoadState.LoadState) {
                        er = (androidx.paging.LoadState.LoadState) ap;
                    }
                    if (er == null) {
                        ap = loadState.b;
                        if (ap instanceof androidx.paging.LoadState.LoadState) {
                            er = (androidx.paging.LoadState.LoadState) ap;
                        }
                        if (er == null) {
                            ap = loadState.a;
                            if (ap instanceof androidx.paging.LoadState.LoadState) {
                                er = (androidx.paging.LoadState.LoadState) ap;
                            }
                        }
                    }
                }
            }
        }
        // 处理错误状态
        if (er != null) {
            er.b.toString();
        }
        return kotlin.Unit.INSTANCE;
    }
}

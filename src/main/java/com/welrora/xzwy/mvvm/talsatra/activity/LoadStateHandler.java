package com.welrora.xzwy.mvvm.talsatra.activity;

import app.homework.adapter.TalsaTraAdapter;

import c1.s0_2;
import c1.s_2;
import c1.t0;

import databinding.ActivityAfterClassHomeworkBinding;

import util.k_2;
import util.l_2;

import vb.j_2;

/**
 * Drives the homework list screen's refresh spinner, empty view and list visibility from paging
 * load states.
 */
public final class LoadStateHandler extends l_2 implements ic.l_2<s_2, j_2> {
    public final TalsaTraAdapter adapter;
    public final TalsaTraListActivity activity;

    public LoadStateHandler(TalsaTraAdapter talsaTraAdapter, TalsaTraListActivity talsaTraListActivity) {
        super(1);
        this.adapter = talsaTraAdapter;
        this.activity = talsaTraListActivity;
    }

    @Override
    public final j_2 invoke(s_2 loadState) {
        k_2.f(loadState, "loadState");
        s0_2 refreshState = loadState.a;
        // The spinner follows the combined refresh state alone. It shows only while that state is
        // an s0_2.b_2.
        boolean z = refreshState instanceof s0_2.b_2;
        TalsaTraListActivity talsaTraListActivity = this.activity;
        ((ActivityAfterClassHomeworkBinding) talsaTraListActivity.getBinding()).swipeRefreshLayout.setRefreshing(z);
        t0 sourceStates = loadState.d;
        s0_2 sourceAppend = sourceStates.c;
        // The empty view shows only when the source append state is an s0_2.c_2 with its flag a
        // set and the adapter holds no items. Any other case shows the list. Visibility 0 is
        // VISIBLE and 8 is GONE.
        if ((sourceAppend instanceof s0_2.c_2) && sourceAppend.a && this.adapter.getItemCount() == 0) {
            ((ActivityAfterClassHomeworkBinding) talsaTraListActivity.getBinding()).layoutListEmpty.root.setVisibility(0);
            ((ActivityAfterClassHomeworkBinding) talsaTraListActivity.getBinding()).rvWorkbookPageRecord.setVisibility(8);
        } else {
            ((ActivityAfterClassHomeworkBinding) talsaTraListActivity.getBinding()).layoutListEmpty.root.setVisibility(8);
            ((ActivityAfterClassHomeworkBinding) talsaTraListActivity.getBinding()).rvWorkbookPageRecord.setVisibility(0);
        }
        s0_2 sourceAppendState = sourceStates.c;
        // The first error found wins. Source states are checked first (fields c, b, a of
        // loadState.d), then the combined states c, b, a of loadState.
        s0_2.a_2 error = sourceAppendState instanceof s0_2.a_2 ? (s0_2.a_2) sourceAppendState : null;
        if (error == null) {
            s0_2 sourcePrependState = sourceStates.b;
            error = sourcePrependState instanceof s0_2.a_2 ? (s0_2.a_2) sourcePrependState : null;
            if (error == null) {
                s0_2 sourceRefreshState = sourceStates.a;
                error = sourceRefreshState instanceof s0_2.a_2 ? (s0_2.a_2) sourceRefreshState : null;
                if (error == null) {
                    s0_2 appendState = loadState.c;
                    error = appendState instanceof s0_2.a_2 ? (s0_2.a_2) appendState : null;
                    if (error == null) {
                        s0_2 prependState = loadState.b;
                        error = prependState instanceof s0_2.a_2 ? (s0_2.a_2) prependState : null;
                        if (error == null) {
                            error = refreshState instanceof s0_2.a_2 ? (s0_2.a_2) refreshState : null;
                        }
                    }
                }
            }
        }
        if (error != null) {
            error.b.toString();
        }
        return j_2.a;
    }
}

package com.welrora.xzwy.mvvm.talsatra.activity;

import app.homework.adapter.WorkBookPageRecordAdapter;

import c1.s0_2;
import c1.s_2;
import c1.t0;

import databinding.ActivitySelectHomeworkBinding;

import util.k_2;
import util.l_2;

import vb.j_2;

/**
 * Same load-state handling as LoadStateHandler for the selection screen. When the list is empty it
 * also hides the toolbar's submit button.
 */
public final class AdapterLoadStateHandler extends l_2 implements ic.l_2<s_2, j_2> {
    public final WorkBookPageRecordAdapter adapter;
    public final SelectTalsaTraActivity activity;

    public AdapterLoadStateHandler(WorkBookPageRecordAdapter workBookPageRecordAdapter, SelectTalsaTraActivity selectTalsaTraActivity) {
        super(1);
        this.adapter = workBookPageRecordAdapter;
        this.activity = selectTalsaTraActivity;
    }

    @Override
    public final j_2 invoke(s_2 loadState) {
        k_2.f(loadState, "loadState");
        s0_2 refreshState = loadState.a;
        // The spinner follows the combined refresh state only. It is on while that state is an
        // s0_2.b_2.
        boolean refreshing = refreshState instanceof s0_2.b_2;
        SelectTalsaTraActivity selectTalsaTraActivity = this.activity;
        ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).swipeRefreshLayout.setRefreshing(refreshing);
        t0 sourceStates = loadState.d;
        s0_2 sourceAppend = sourceStates.c;
        // An empty result means the source append state is an s0_2.c_2 with flag a set and no
        // adapter items. In that case the empty view shows, and the list and submit button are
        // GONE (8). Otherwise the empty view is GONE and the other two are VISIBLE (0).
        if ((sourceAppend instanceof s0_2.c_2) && sourceAppend.a && this.adapter.getItemCount() == 0) {
            ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).layoutListEmpty.root.setVisibility(0);
            ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).rvWorkbookPageRecord.setVisibility(8);
            ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).layoutToolbar.tvToolbarRight.setVisibility(8);
        } else {
            ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).layoutListEmpty.root.setVisibility(8);
            ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).rvWorkbookPageRecord.setVisibility(0);
            ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).layoutToolbar.tvToolbarRight.setVisibility(0);
        }
        s0_2 sourceAppendState = sourceStates.c;
        // The first error wins. Source states c, b, a of loadState.d are checked before the
        // combined states c, b, a.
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

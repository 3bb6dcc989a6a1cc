package com.welrora.xzwy.mvvm.workbook.activity;

import c1.s0_2;
import databinding.ActivityWorkbookPageRecordListBinding;

/**
 * Maps the state held in loadStates onto the swipe-refresh spinner.
 */
public final class RefreshStateHandler extends jc.l_2 implements ic.l_2 {

    public final WorkbookPageRecordListActivity activity;

    public RefreshStateHandler(WorkbookPageRecordListActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p) {
        c1.s_2 loadStates = (c1.s_2) p;
        jc.k_2.f(loadStates, "it");
        s0_2 state = loadStates.a;
        // A b_2 state turns the spinner on and sets pendingRefresh, so the next c_2 state knows to
        // turn it off.
        if (state instanceof s0_2.b_2) {
            this.activity.pendingRefresh = true;
            ((ActivityWorkbookPageRecordListBinding) this.activity.getBinding()).swipeRefresh.setRefreshing(true);
        } else if (state instanceof s0_2.c_2) {
            // A c_2 state without pendingRefresh leaves the spinner alone. a_2 always turns it
            // off, and any other state changes nothing.
            if (this.activity.pendingRefresh) {
                this.activity.pendingRefresh = false;
                ((ActivityWorkbookPageRecordListBinding) this.activity.getBinding()).swipeRefresh.setRefreshing(false);
            }
        } else if (!(state instanceof s0_2.a_2)) {
            return vb.j_2.a;
        } else {
            ((ActivityWorkbookPageRecordListBinding) this.activity.getBinding()).swipeRefresh.setRefreshing(false);
        }
        return vb.j_2.a;
    }
}

/*
 * A no-argument callback that reruns the list activity's observeRecords, so other code can refresh
 * the records through a plain Function0.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshRecordListAction extends Lambda<Unit> implements Function0<Unit> {
    public final WorkbookPageRecordListActivity activity;

    public RefreshRecordListAction(WorkbookPageRecordListActivity activity) {
        // The 0 passed to super is the arity of a Function0 lambda.
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        ((WorkbookPageRecordListActivity)activity).observeRecords();
        return Unit.INSTANCE;
    }
}

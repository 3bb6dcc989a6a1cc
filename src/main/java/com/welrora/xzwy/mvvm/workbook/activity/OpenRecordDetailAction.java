/*
 * A one-argument callback that opens the detail screen for the WorkBookPageRecordBean it receives,
 * using the list activity as the launch context.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenRecordDetailAction extends Lambda<Unit> implements Function1<WorkBookPageRecordBean, Unit> {
    public final WorkbookPageRecordListActivity activity;

    public OpenRecordDetailAction(WorkbookPageRecordListActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(WorkBookPageRecordBean workBookPageRecordBean) {
        // The record and the constant 124 are handed to startWithDefaults unchanged; that launcher
        // gives the constant its meaning.
        WorkbookPageRecordDetailActivity.Launcher.startWithDefaults(activity, workBookPageRecordBean, 124);
        return Unit.INSTANCE;
    }
}

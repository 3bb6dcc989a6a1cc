/*
 * Handles a tap on a page record in the full record list by loading the book's configuration
 * first. It turns the record's numeric page id into a string. It then calls
 * PenBaseActivity.loadBookConfig with the screen's bookId and a BookConfigLoadHandler that carries
 * that page id. That handler shows a loading dialog and later fetches write info.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import app.paging.PenBaseActivity;
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PageRecordClickHandler extends Lambda implements Function1 {
    public final WorkAllRecordListActivity activity;

    @Override
    public final Object invoke(Object obj) {
        WorkBookPageRecordBean workBookPageRecordBean = (WorkBookPageRecordBean) obj;
        Intrinsics.checkNotNullParameter(workBookPageRecordBean, "it");
        String pageId = String.valueOf(workBookPageRecordBean.getPageId());
        WorkAllRecordListActivity workAllRecordListActivity = this.activity;
        String str = workAllRecordListActivity.bookId;
        // If bookId is unset, the method throws UninitializedPropertyAccessException and no config
        // load starts.
        if (str != null) {
            PenBaseActivity.loadBookConfig(workAllRecordListActivity, str, new BookConfigLoadHandler(workAllRecordListActivity, pageId), 14);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bookId");
        throw null;
    }

    public PageRecordClickHandler(WorkAllRecordListActivity workAllRecordListActivity) {
        super(1);
        this.activity = workAllRecordListActivity;
    }
}

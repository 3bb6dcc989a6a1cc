/*
 * Reacts to a boolean loading flag for one page of the full record list screen. While the flag is
 * true it shows a loading dialog with the book-config loading text. Once it is false it asks the
 * screen's WriteInfoViewModel for write info and passes each emitted state to a
 * WriteInfoResultHandler bound to the same screen. PageRecordClickHandler builds it and passes it
 * to PenBaseActivity.loadBookConfig.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import androidx.lifecycle.LiveData;
import com.welrora.xzwy.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui2.LoadingDialog;
import app.workbook2.WriteInfoViewModel;

public final class BookConfigLoadHandler extends Lambda implements Function1 {
    public final WorkAllRecordListActivity activity;
    /**
     * Holds the page id string that PageRecordClickHandler passes in. It goes to getWriteInfo as
     * the second argument, after the screen's own bookId.
     */
    public final String bookId;

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        WorkAllRecordListActivity workAllRecordListActivity = this.activity;
        if (booleanValue) {
            LoadingDialog loadingDialog = LoadingDialog.dialog;
            LoadingDialog.Companion.showLoadingRes(workAllRecordListActivity, R.string.main_book_config_loading);
        } else {
            WriteInfoViewModel writeInfoViewModel = (WriteInfoViewModel) workAllRecordListActivity.pageViewModel.getValue();
            String activityBookId = workAllRecordListActivity.bookId;
            // Reading the screen's bookId before it is set throws
            // UninitializedPropertyAccessException, so the throw on the next line is never
            // reached.
            if (activityBookId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bookId");
                throw null;
            }
            LiveData writeInfo = writeInfoViewModel.getWriteInfo(activityBookId, this.bookId);
            WriteInfoResultHandler writeInfoResultHandler = new WriteInfoResultHandler(workAllRecordListActivity);
            // The activity is the lifecycle owner, so LiveData delivers updates only while the
            // screen is active and drops the observer when it is destroyed.
            writeInfo.observe(workAllRecordListActivity, new WorkAllRecordListActivity.ObserverWrapper(writeInfoResultHandler));
        }
        return Unit.INSTANCE;
    }

    public BookConfigLoadHandler(WorkAllRecordListActivity workAllRecordListActivity, String str) {
        super(1);
        this.activity = workAllRecordListActivity;
        this.bookId = str;
    }
}

/*
 * Decides whether the record list can be shown at once or whether the user must first be asked
 * about results already stored for this page. It queries the score-result table for the current
 * user, book and page. An empty result calls the activity's observeRecords. Otherwise a
 * confirmation dialog opens: its cancel action is a DismissAndRefreshAction and its confirm action
 * is a DeleteAndRenameAction that receives the same DAO.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import app.paging.BaseDialogFragment;

import app.workbook.callback.DeleteAndRenameAction;
import app.workbook.callback.DismissAndRefreshAction;

import com.welrora.xzwy.R;
import com.welrora.xzwy.room.AppDatabase;
import com.welrora.xzwy.room.dao.ScoreResultDao;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import app.pen.common.UserSession;

import app.update.CommonDialog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 进行页面是否被写过的确认
 */
public final class CheckExistingDataAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * The activity supplies the ids, the strings and the fragment manager, and it is the target of
     * every follow-up action.
     */
    public final WorkbookPageRecordListActivity activity;

    public CheckExistingDataAction(WorkbookPageRecordListActivity activity) {
        // The 0 passed to super is the Kotlin lambda arity, which matches Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        ScoreResultDao dao = AppDatabase.Companion.getInstance(activity).scoreResultDao();
        // bookId and pageId must be numeric strings, because Integer.parseInt throws
        // NumberFormatException otherwise. The query runs synchronously on whichever thread
        // invokes this callback.
        List<ScoreResultEntity> list = dao.getByPager(UserSession.Companion.getUserId(), Integer.parseInt(activity.bookId), Integer.parseInt(activity.pageId), 0);
        if (list.isEmpty()) {
            activity.observeRecords(); // 该页未被写过
        } else {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
            builder.title = activity.getString(R.string.dialog_default_title);
            builder.message = activity.getString(R.string.write_book_has_data_tip);
            builder.cancelText = activity.getString(R.string.write_book_has_data_cancel);
            builder.cancelAction = new DismissAndRefreshAction(activity);
            builder.confirmText = activity.getString(R.string.write_book_has_data_confirm);
            builder.confirmAction = new DeleteAndRenameAction(dao, activity);
            BaseDialogFragment mDialog = builder.build();
            mDialog.show(activity.getSupportFragmentManager(), "CommonDialog"); // 已被写过则弹出提示窗
        }

        return Unit.INSTANCE;
    }
}

/*
 * Opens the score error report dialog for one score result. The dialog is given the record
 * detail's ali prefix, the activity's book paper and the strokes passed in.
 */
package app.workbook.callback;

import androidx.fragment.app.FragmentManager;

import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.model.WorkRecordDetailBean;
import com.welrora.xzwy.mvvm.workbook.activity.WorkbookPageRecordDetailActivity;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.DialogScoreErrorReportBinding;
import app.paging.BaseDialogFragment;
import app.playback.ScoreErrorReportDialog;

public final class ShowScoreDialogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final WorkbookPageRecordDetailActivity activity;
    public final ScoreResultEntity scoreResult;
    public final List<PenStroke> strokes;

    @Override
    public final Object invoke() {
        WorkbookPageRecordDetailActivity workbookPageRecordDetailActivity = this.activity;
        WorkRecordDetailBean recordDetail = workbookPageRecordDetailActivity.recordDetail;
        // The record detail must already be loaded; a null value throws NullPointerException here.
        kotlin.jvm.internal.Intrinsics.checkNotNull(recordDetail);
        String aliPrefix = recordDetail.getAliPrefix();
        BookPaper bookPaper = workbookPageRecordDetailActivity.bookPaper;
        // Throws UninitializedPropertyAccessException if bookPaper has not been assigned yet.
        if (bookPaper == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bookPaper");
            throw null;
        }
        BaseDialogFragment<? extends DialogScoreErrorReportBinding> scoreErrorReportDialog = new ScoreErrorReportDialog(aliPrefix, bookPaper, scoreResult, strokes);
        FragmentManager supportFragmentManager = workbookPageRecordDetailActivity.getSupportFragmentManager();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The dialog is shown under the tag "c".
        scoreErrorReportDialog.show(supportFragmentManager, "c");
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The strokes list is stored as given, so later changes to it reach the dialog.
     */
    public ShowScoreDialogAction(final WorkbookPageRecordDetailActivity workbookPageRecordDetailActivity, final ScoreResultEntity scoreResultEntity, final ArrayList arrayList) {
        super(0);
        this.activity = workbookPageRecordDetailActivity;
        this.scoreResult = scoreResultEntity;
        this.strokes = arrayList;
    }
}

/*
 * Handles the result of committing a written page. On success it stores the returned record id and
 * deletes the page's saved score rows for this user and source type. It also clears the pen cache
 * and hides the loading dialog. What happens next depends on the activity's scoreState: finish,
 * show a summary, show a class-end dialog, or open the pending page. On failure it only resets the
 * scoring flag and may finish the activity. Any other state does nothing.
 */
package app.workbook.callback;

import androidx.fragment.app.FragmentManager;

import com.welrora.drameren.model.DotUnit;
import com.welrora.xzwy.mvvm.model.CommitBean;
import com.welrora.xzwy.mvvm.model.CommitResultBean;
import com.welrora.xzwy.mvvm.model.WriteInfoBean;
import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;
import com.welrora.xzwy.room.dao.ScoreResultDao;
import com.welrora.xzwy.room.entity.UserEntity;

import app.ble2.PenManager;
import app.databinding.DialogSummarizeBinding;
import app.pelverio.PelveRioModel;
import app.pelverio.PenCacheManager;
import app.paging.BaseDialogFragment;
import app.pen.common.UserSession;
import app.playback.SummarizeDialog;
import app.ui2.LoadingDialog;
import app.update.CommonDialog;
import net.ellazo.RequestState;

/**
 * Holds the commit that was sent and the activity the result acts on.
 */
public final class CommitResultAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final CommitBean commitBean;
    public final WriteActivity activity;

    public CommitResultAction(final CommitBean commitBean, final WriteActivity activity) {
        super(1);
        this.activity = activity;
        this.commitBean = commitBean;
    }

    @Override
    public final Object invoke(Object obj) {
        WriteInfoBean writeInfoBean;
        RequestState requestState = (RequestState) obj;
        boolean success = requestState.isSuccess();
        WriteActivity writeActivity = this.activity;
        if (success) {
            Object obj2 = requestState.data;
            // The id is copied only when the payload is a CommitResultBean; any other payload
            // leaves writeInfoBean's id unchanged.
            if (obj2 != null && (obj2 instanceof CommitResultBean)) {
                WriteInfoBean writeInfoBean2 = writeActivity.writeInfoBean;
                // Reading writeInfoBean or scoreResultDao before the activity has set them throws
                // UninitializedPropertyAccessException.
                if (writeInfoBean2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("writeInfoBean");
                    throw null;
                }
                writeInfoBean2.setId(((CommitResultBean) obj2).getId());
            }
            ScoreResultDao scoreResultDao = writeActivity.scoreResultDao;
            if (scoreResultDao == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("scoreResultDao");
                throw null;
            }
            UserEntity currentUser = UserSession.currentUser;
            String userId = UserSession.UserAccess.getUserId();
            writeInfoBean = writeActivity.writeInfoBean;
            if (writeInfoBean == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("writeInfoBean");
                throw null;
            }
            int bookId = writeInfoBean.getBookId();
            writeInfoBean = writeActivity.writeInfoBean;
            if (writeInfoBean == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("writeInfoBean");
                throw null;
            }
            // Only rows matching this user, book, page and the activity's sourceType are deleted.
            scoreResultDao.deleteByPager(userId, bookId, writeInfoBean.getPageId(), writeActivity.sourceType);
            PelveRioModel pelveRioModel = PenCacheManager.instance.cacheData;
            if (pelveRioModel != null) {
                // Only clears when cache data already exists; a null cache is skipped.
                pelveRioModel.clearAll(true);
            }
            LoadingDialog loadingDialog = LoadingDialog.dialog;
            LoadingDialog.Companion.dismiss();
            // Resetting scoring lets the page be committed again.
            writeActivity.scoring = false;
            // The switch uses scoreState mapped through r.g_2.a; mapped values other than 0, 2 and
            // 3 leave the activity open with nothing further done.
            switch (r.g_2.a(writeActivity.scoreState)) {
                case 0:
                    writeActivity.finish();
                    break;
                case 3:
                    // The summary dialog needs every part complete and a non-empty lowest-score
                    // rect id; if either is missing, a tip toast is shown and the activity
                    // finishes.
                    if (commitBean.isAllComplete() && commitBean.getLowestScoreRectId().length() > 0) {
                        // FinishWriteActivityAction is handed to the dialog and is built from this
                        // activity.
                        BaseDialogFragment<? extends DialogSummarizeBinding> summarizeDialog = new SummarizeDialog(commitBean, new FinishWriteActivityAction(writeActivity));
                        FragmentManager supportFragmentManager = writeActivity.getSupportFragmentManager();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                        summarizeDialog.show(supportFragmentManager, "f2");
                    } else {
                        androidx.activity.ToastUtil.showToast(com.welrora.xzwy.R.string.write_write_summarize_tip);
                        writeActivity.finish();
                    }
                    break;
                case 2:
                    // schoolEndTime is compared with the current time in whole seconds, so it must
                    // hold epoch seconds. For example, an end of 1000 triggers the dialog from
                    // 1001 s onward.
                    if (writeActivity.schoolMode && System.currentTimeMillis() / 1000 > writeActivity.schoolEndTime) {
                        // Pending pen dots are dropped before the class-end dialog appears.
                        PenManager.INSTANCE.clearDotQueues();
                        CommonDialog commonDialog = (CommonDialog) writeActivity.classEndDialog.getValue();
                        FragmentManager supportFragmentManager2 = writeActivity.getSupportFragmentManager();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "supportFragmentManager");
                        commonDialog.show(supportFragmentManager2, "CommonDialog");
                    } else {
                        DotUnit dotUnit = writeActivity.pendingUnit;
                        // With no pending unit, nothing opens and the activity stays on the
                        // current page.
                        if (dotUnit != null) {
                            String valueOf = String.valueOf(dotUnit.getBookId());
                            String valueOf2 = String.valueOf(dotUnit.getPageId());
                            // Book and page ids are passed to openPage as decimal strings.
                            writeActivity.openPage(dotUnit.getPenType(), valueOf, valueOf2);
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (requestState.isFailed()) {
            LoadingDialog loadingDialog = LoadingDialog.dialog;
            LoadingDialog.Companion.dismiss();
            writeActivity.scoring = false;
            // This compares the raw scoreState with 1, unlike the success branch, which switches
            // on the mapped value.
            if (writeActivity.scoreState == 1) {
                writeActivity.finish();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}

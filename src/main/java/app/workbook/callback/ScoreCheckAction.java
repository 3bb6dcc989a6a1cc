/*
 * Decides what happens after writing on a WriteActivity page, based on the checkScore flag given
 * at construction. With the flag set, it compares the scored records saved for the current user,
 * book, page and source type with the page's word boxes. It shows the common dialog when every box
 * is covered and submits for scoring otherwise. Without the flag, it stores the dot unit as
 * pending, sets the score state to 3 and releases the write view.
 */
package app.workbook.callback;

import androidx.fragment.app.FragmentManager;

import app.paging.BaseDialogFragment;
import app.pen.common.UserSession;
import app.update.CommonDialog;
import app.ui2.LoadingDialog;
import com.welrora.drameren.model.BookPagerRect;
import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.DotUnit;
import com.welrora.xzwy.mvvm.model.WriteInfoBean;
import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;
import com.welrora.xzwy.room.dao.ScoreResultDao;
import com.welrora.xzwy.room.entity.ScoreResultEntity;
import com.welrora.xzwy.room.entity.UserEntity;
import databinding.ActivityWriteBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ScoreCheckAction extends Lambda implements Function0 {
    public final boolean checkScore;
    public final WriteActivity activity;
    public final DotUnit dotUnit;

    public ScoreCheckAction(DotUnit dotUnit, WriteActivity writeActivity, boolean z) {
        super(0);
        this.checkScore = z;
        this.activity = writeActivity;
        this.dotUnit = dotUnit;
    }

    @Override
    public final Object invoke() {
        boolean checkScore = this.checkScore;
        WriteActivity writeActivity2 = this.activity;
        if (checkScore) {
            ScoreResultDao scoreResultDao = writeActivity2.scoreResultDao;
            UserEntity userAccess = UserSession.currentUser;
            String userId = UserSession.Companion.getUserId();
            WriteInfoBean writeInfoBean = writeActivity2.writeInfoBean;
            List<ScoreResultEntity> byPagerWithScore = scoreResultDao.getByPagerWithScore(userId, writeInfoBean.getBookId(), writeInfoBean.getPageId(), writeActivity2.sourceType);
            BookPaper bookPaper = writeActivity2.bookPaper;
            List<BookPagerRect> wordRectList = bookPaper.getWordRectList();
            // Every word box of the page already has a score
            if (byPagerWithScore.size() >= wordRectList.size()) {
                // For example, 6 scored records against 6 word boxes reach this branch, while 5
                // against 6 go to submitForScoring; more records than boxes also count as
                // complete. The loading dialog is dismissed on both paths before the next step.
                LoadingDialog.LoadingDialogs.dismiss();
                BaseDialogFragment commonDialog = (CommonDialog) writeActivity2.commonDialogLazy.getValue();
                FragmentManager supportFragmentManager = writeActivity2.getSupportFragmentManager();
                commonDialog.show(supportFragmentManager, "CommonDialog");
            } else {
                LoadingDialog.LoadingDialogs.dismiss();
                WriteActivity.submitForScoring(writeActivity2);
            }
        } else {
            // WriteActivityStateHandler reads pendingUnit later and may open the page of this dot
            // unit.
            writeActivity2.pendingUnit = this.dotUnit;
            writeActivity2.scoreState = 3;
            ((ActivityWriteBinding) writeActivity2.getBinding()).writeView.release();
        }
        return Unit.INSTANCE;
    }
}

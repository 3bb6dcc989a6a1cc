/*
 * Finishes a score step for the write screen. When the stored result was not auto-scored, the
 * loading dialog is closed and the result is saved through the activity. The optional follow-up
 * action then runs in either case.
 */
package app.workbook.callback;

import app.ui2.LoadingDialog;
import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

public final class ScoreAutoCheckAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ScoreResultEntity scoreResult;
    public final WriteActivity writeActivity;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ScoreResultEntity scoreResultEntity = this.scoreResult;
        // For auto-scored results this action touches neither the dialog nor the save.
        if (!scoreResultEntity.getAutoScore()) {
            LoadingDialog.dialog.dismiss();
            int i = WriteActivity.REQUEST_CODE;
            this.writeActivity.saveScore(scoreResultEntity);
        }
        kotlin.jvm.functions.Function0<kotlin.Unit> function0 = this.callback;
        // The follow-up may be null; it is called last, after any save has been requested.
        if (function0 != null) {
            function0.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }

    public ScoreAutoCheckAction(WriteActivity writeActivity, ScoreResultEntity scoreResultEntity, kotlin.jvm.functions.Function0 function0) {
        super(0);
        this.scoreResult = scoreResultEntity;
        this.writeActivity = writeActivity;
        this.callback = function0;
    }
}

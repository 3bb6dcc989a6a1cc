/*
 * Observes the answer submission on the writing screen. On success it dismisses the loading dialog
 * and opens the result activity. On failure it only dismisses the dialog, and loading states leave
 * the dialog showing.
 */
package app.competition.coroutines;

import app.ui2.LoadingDialog;
import com.welrora.xzwy.mvvm.competition.WriteCompetitionActivity;
import net.ellazo.RequestState;

public final class WriteStateLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WriteCompetitionActivity this$0;

    public WriteStateLambda(WriteCompetitionActivity writeCompetitionActivity) {
        super(1);
        this.this$0 = writeCompetitionActivity;
    }

    public final Object invoke(Object obj) {
        RequestState requestState = (RequestState) obj;
        if (requestState.isSuccess()) {
            LoadingDialog loadingDialog = LoadingDialog.dialog;

            // The dialog is dismissed before openResultActivity, so it is already closed when the
            // next screen starts.
            LoadingDialog.Companion.dismiss();
            int i = WriteCompetitionActivity.INITIAL_INDEX;

            WriteCompetitionActivity writeCompetitionActivity = this.this$0;
            writeCompetitionActivity.openResultActivity(null);
        } else if (requestState.isFailed()) {
            LoadingDialog loadingDialog = LoadingDialog.dialog;

            LoadingDialog.Companion.dismiss();
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Reacts to request-state updates for the error report. On success it hides the loading dialog,
 * shows the success toast and dismisses the report dialog. On failure it only hides the loading
 * dialog, leaving the report dialog open for another try. Any other state changes nothing.
 */
package app.playback;

import com.welrora.xzwy.R;

import app.ui2.LoadingDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import net.ellazo.RequestState;

public final class ReportResultHandler extends Lambda implements Function1 {

    public final ScoreErrorReportDialog dialog;

    public ReportResultHandler(ScoreErrorReportDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {

        // The cast assumes every observed value is a RequestState.
        RequestState state = (RequestState)obj;
        if (state.isSuccess()) {
            LoadingDialog loading = LoadingDialog.dialog;
            LoadingDialog.LoadingDialogs.dismiss();
            androidx.activity.ToastUtil.showToast(R.string.score_sdk_error_report_success);
            this.dialog.dismiss();
        } else if (state.isFailed()) {
            LoadingDialog loading = LoadingDialog.dialog;
            LoadingDialog.LoadingDialogs.dismiss();
        }

        return Unit.INSTANCE;
    }


}

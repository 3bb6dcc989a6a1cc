/*
 * Shows a non-cancelable summary dialog for a submission. In initView it fills the comment,
 * average score, star count and trophy icon from a CommitBean, and plays the summary audio once.
 * The close button dismisses the dialog and then runs the caller's onClose action. initData wires
 * that button through a debounced listener with this dialog as the ClickCallback, and onDetach
 * calls release on the shared AudioPlayerManager.
 */
package app.playback;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.CommitBean;

import app.pen.common.AudioPlayerManager;
import app.paging.BaseDialogFragment;
import app.click.ClickCallback;
import app.click.ClickListeners;
import databinding.DialogWriteSummarizeBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.workbook.RecognitionResultUtils;

public final class SummarizeDialog extends BaseDialogFragment<DialogWriteSummarizeBinding> implements ClickCallback {
    public final CommitBean summarize;
    /**
     * Runs only after dismiss() from the close button, since back presses and outside taps are
     * disabled in initView.
     */
    public final Function0<Unit> onClose;

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, DialogWriteSummarizeBinding> getBindingInflater() {
        return DialogWriteSummarizeBinding::inflate;
    }

    public SummarizeDialog(CommitBean commitBean, Function0<Unit> onClose) {
        Intrinsics.checkNotNullParameter(commitBean, "commitBean");
        this.summarize = commitBean;
        this.onClose = onClose;
    }

    @Override
    public void initData() {
        DialogWriteSummarizeBinding dialogWriteSummarizeBinding = (DialogWriteSummarizeBinding) this.binding;
        Intrinsics.checkNotNull(dialogWriteSummarizeBinding);
        MaterialButton btnDialogClose = dialogWriteSummarizeBinding.btnDialogClose;
        Intrinsics.checkNotNullExpressionValue(btnDialogClose, "binding.btnDialogClose");
        ClickListeners.setDebouncedClickListener(btnDialogClose, this, false);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // These calls run only when getDialog() returns a dialog. setCancelable(false) blocks
            // back-press dismissal, and the second call blocks outside taps.
            setCancelable(false);
            Dialog dialog2 = getDialog();
            if (dialog2 != null) {
                dialog2.setCanceledOnTouchOutside(false);
            }
        }
        DialogWriteSummarizeBinding dialogWriteSummarizeBinding = (DialogWriteSummarizeBinding) this.binding;
        Intrinsics.checkNotNull(dialogWriteSummarizeBinding);
        dialogWriteSummarizeBinding.tvSummarize.setText(summarize.getComment());
        DialogWriteSummarizeBinding dialogWriteSummarizeBinding2 = (DialogWriteSummarizeBinding) this.binding;
        Intrinsics.checkNotNull(dialogWriteSummarizeBinding2);
        // averageScore is text, so Float.parseFloat throws NumberFormatException for non-numeric
        // values. It is parsed twice: once for the formatted text and once for the color below.
        dialogWriteSummarizeBinding2.tvScore.setText(RecognitionResultUtils.formatScore(Float.parseFloat(summarize.getAverageScore())));
        DialogWriteSummarizeBinding dialogWriteSummarizeBinding3 = (DialogWriteSummarizeBinding) this.binding;
        Intrinsics.checkNotNull(dialogWriteSummarizeBinding3);
        dialogWriteSummarizeBinding3.tvScore.setTextColor(RecognitionResultUtils.scoreColor(Float.parseFloat(summarize.getAverageScore())));
        DialogWriteSummarizeBinding dialogWriteSummarizeBinding4 = (DialogWriteSummarizeBinding) this.binding;
        Intrinsics.checkNotNull(dialogWriteSummarizeBinding4);
        dialogWriteSummarizeBinding4.tvFlowerCount.setText("x" + summarize.getStarNum());
        DialogWriteSummarizeBinding dialogWriteSummarizeBinding5 = (DialogWriteSummarizeBinding) this.binding;
        Intrinsics.checkNotNull(dialogWriteSummarizeBinding5);
        // 0 is View.VISIBLE and 8 is View.GONE. An empty trophyNum short-circuits to GONE without
        // parsing; "0" gives GONE, "3" gives VISIBLE, and other non-numeric text throws
        // NumberFormatException.
        dialogWriteSummarizeBinding5.ivTrophy.setVisibility(summarize.getTrophyNum().length() > 0 && Integer.parseInt(summarize.getTrophyNum()) > 0 ? 0 : 8);
        // No completion callback is given, so nothing is chained after the summary audio.
        if (!summarize.getAudios().isEmpty()) {
            AudioPlayerManager.Companion.getInstance().playAudios(summarize.getAudios(), null);
        }
    }

    @Override
    public void onClick(View v) {
        Integer id = v.getId();
        int i = R.id.btnDialogClose;
        // dismiss() is called before onClose, so onClose runs after the dismissal has been
        // requested.
        if (id != null && id.intValue() == i) {
            dismiss();
            this.onClose.invoke();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AudioPlayerManager.Companion.getInstance().release();
    }
}

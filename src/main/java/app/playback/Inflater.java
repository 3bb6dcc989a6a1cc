/*
 * Function reference used as the binding inflater for the score error report dialog;
 * ScoreErrorReportDialog.getBindingInflater returns its single INSTANCE. invoke inflates the
 * layout and attaches it to the parent only when asked. It then looks up each required child by
 * id, one after another. When all are found it builds the binding; at the first missing child it
 * throws a NullPointerException that names that id.
 */
package app.playback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.DialogScoreSdkErrorReportBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import util.ViewBindingUtils;

public final class Inflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    public static final Inflater INSTANCE = new Inflater();

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Only p0 is null-checked. p1 is handed to inflate as the parent, and when p2 is true it
        // also receives addView, so it must then be non-null.
        Intrinsics.checkNotNullParameter((LayoutInflater) p0,"p0");

        // With attachToRoot false, rootView is the inflated layout's own root. The later
        // ConstraintLayout cast holds only if that root is a ConstraintLayout.
        View rootView = ((LayoutInflater) p0).inflate(R.layout.dialog_score_sdk_error_report, (ViewGroup) p1, false);

        if ((boolean)p2) {
            ((ViewGroup) p1).addView(rootView);
        }

        // i1 always holds the id currently being looked up, so the error names the right view. If
        // btnDialogConfirm is missing, for example, i1 still holds R.id.btnDialogConfirm when the
        // chain exits.
        int i1 = R.id.btnDialogCancel;

        MaterialButton btnCancel = (MaterialButton)ViewBindingUtils.findChildViewById(R.id.btnDialogCancel, rootView);
        if (btnCancel != null) {
            i1 = R.id.btnDialogConfirm;

            MaterialButton btnConfirm = (MaterialButton)ViewBindingUtils.findChildViewById(R.id.btnDialogConfirm, rootView);
            if (btnConfirm != null) {
                i1 = R.id.ivScoreError1;

                AppCompatImageView ivScoreError1 = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.ivScoreError1, rootView);
                if (ivScoreError1 != null) {
                    i1 = R.id.ivScoreError2;

                    AppCompatImageView ivScoreError2 = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.ivScoreError2, rootView);
                    if (ivScoreError2 != null) {
                        // layoutDialogBtn must be present for the binding to be built, yet it is
                        // not passed into the binding constructor.
                        i1 = R.id.layoutDialogBtn;

                        LinearLayout layoutDialogBtn = (LinearLayout) ViewBindingUtils.findChildViewById(R.id.layoutDialogBtn, rootView);
                        if (layoutDialogBtn != null) {
                            i1 = R.id.layoutScoreError1;

                            LinearLayout layoutScoreError1 = (LinearLayout) ViewBindingUtils.findChildViewById(R.id.layoutScoreError1, rootView);
                            if (layoutScoreError1 != null) {
                                i1 = R.id.layoutScoreError2;

                                LinearLayout layoutScoreError2 = (LinearLayout) ViewBindingUtils.findChildViewById(R.id.layoutScoreError2, rootView);
                                if (layoutScoreError2 != null) {

                                    return (Object)(new DialogScoreSdkErrorReportBinding((ConstraintLayout)rootView, btnCancel, btnConfirm, ivScoreError1, ivScoreError2, layoutScoreError1, layoutScoreError2));
                                }
                            }
                        }
                    }
                }
            }
        }

        // The numeric id is turned into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(i1);

        throw (new NullPointerException("Missing required view with ID: ".concat(missingId)));
    }

    public Inflater() {
        // Arity 3, the owning binding class, and the name and JVM signature of the static inflate
        // method this reference stands for.
        super(3, DialogScoreSdkErrorReportBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/welrora/xzwy/databinding/DialogScoreSdkErrorReportBinding;", 0);
    }
}

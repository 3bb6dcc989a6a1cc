/*
 * Inflates dialog_write_summarize into a DialogWriteSummarizeBinding. It works as a function
 * reference wherever a (LayoutInflater, ViewGroup, Boolean) factory is expected. It looks up each
 * required child by id in a fixed order and throws with the first id it cannot find.
 */
package app.playback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.welrora.xzwy.R;

import databinding.DialogWriteSummarizeBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SummarizeDialogInflater extends FunctionReferenceImpl implements Function3<LayoutInflater, ViewGroup, Boolean, DialogWriteSummarizeBinding> {
    /**
     * A single shared instance that keeps no per-call state.
     */
    public static final SummarizeDialogInflater INSTANCE = new SummarizeDialogInflater();

    public SummarizeDialogInflater() {
        // Arity 3, the owner class, the name and the JVM signature describe the referenced inflate
        // method for Kotlin reflection.
        super(3, DialogWriteSummarizeBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/welrora/xzwy/databinding/DialogWriteSummarizeBinding;", 0);
    }

    @Override
    public DialogWriteSummarizeBinding invoke(LayoutInflater p0, ViewGroup p1, Boolean p2) {
        boolean z = p2;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // The view is always inflated unattached. When the Boolean is true it is then added to the
        // parent, so the parent must be non-null in that case.
        View view = p0.inflate(R.layout.dialog_write_summarize, p1, false);
        if (z) {
            p1.addView(view);
        }
        // i tracks the id currently being looked up, and each successful check moves it to the
        // next id. If tvScore is missing, for example, the exception message names tvScore.
        int i = R.id.btnDialogClose;
        MaterialButton materialButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btnDialogClose);
        if (materialButton != null) {
            i = R.id.ivTrophy;
            AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivTrophy);
            if (appCompatImageView != null) {
                i = R.id.layoutSummarize;
                // layoutSummarize must exist but is not stored in the binding.
                if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layoutSummarize) != null) {
                    i = R.id.tvFlowerCount;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvFlowerCount);
                    if (appCompatTextView != null) {
                        i = R.id.tvScore;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvScore);
                        if (appCompatTextView2 != null) {
                            i = R.id.tvSummarize;
                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSummarize);
                            if (appCompatTextView3 != null) {
                                // The root is cast to ConstraintLayout, so any other root type in
                                // the layout throws ClassCastException.
                                return new DialogWriteSummarizeBinding((ConstraintLayout) view, materialButton, appCompatImageView, appCompatTextView, appCompatTextView2, appCompatTextView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

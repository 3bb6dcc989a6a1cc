/*
 * Inflates dialog_work_commit_record into a DialogWorkCommitRecordBinding. It checks the close
 * icon, the RecyclerView and the title in that order, and throws with the name of the first one
 * that is missing.
 */
package app.playback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrora.xzwy.R;

import databinding.DialogWorkCommitRecordBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class WorkCommitRecordDialogInflater extends FunctionReferenceImpl implements Function3<LayoutInflater, ViewGroup, Boolean, DialogWorkCommitRecordBinding> {
    /**
     * A single shared instance that keeps no per-call state.
     */
    public static final WorkCommitRecordDialogInflater INSTANCE = new WorkCommitRecordDialogInflater();

    public WorkCommitRecordDialogInflater() {
        super(3, DialogWorkCommitRecordBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/welrora/xzwy/databinding/DialogWorkCommitRecordBinding;", 0);
    }

    @Override
    public DialogWorkCommitRecordBinding invoke(LayoutInflater p0, ViewGroup p1, Boolean p2) {
        boolean z = p2;
        Intrinsics.checkNotNullParameter(p0, "p0");
        View view = p0.inflate(R.layout.dialog_work_commit_record, p1, false);
        // The view is never attached during inflation; a true flag adds it to the parent
        // afterwards, and the parent must then be non-null.
        if (z) {
            p1.addView(view);
        }
        // i always holds the id being checked, so a missing recyclerView produces a message that
        // names recyclerView.
        int i = R.id.ivDialogClose;
        AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivDialogClose);
        if (appCompatImageView != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                i = R.id.tvTitle;
                // tvTitle must be present but is not kept in the binding.
                if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvTitle) != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    return new DialogWorkCommitRecordBinding((ConstraintLayout) view, appCompatImageView, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

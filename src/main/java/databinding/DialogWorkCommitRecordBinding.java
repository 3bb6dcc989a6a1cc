/*
 * Inflates or wraps the homework commit-record dialog and holds its close icon, record list and
 * title. bind fetches the close icon and list through required, so a missing one throws
 * NullPointerException naming its id. The constructor looks the title up unchecked, leaving it
 * null if absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/dialog_work_commit_record.xml: the homework commit-record dialog (WorkCommitRecordDialog). */
public final class DialogWorkCommitRecordBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView ivDialogClose;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    public DialogWorkCommitRecordBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatImageView ivDialogClose, androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.ivDialogClose = ivDialogClose;
        this.recyclerView = recyclerView;
        // Unlike the other two views, this one is fetched by the constructor, so it has no
        // constructor parameter and cannot be supplied by a caller.
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogWorkCommitRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogWorkCommitRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The addView below attaches the root, and a null
        // parent there with attachToParent true throws.
        View root = inflater.inflate(R.layout.dialog_work_commit_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogWorkCommitRecordBinding bind(View rootView) {
        return new DialogWorkCommitRecordBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivDialogClose),
                (androidx.recyclerview.widget.RecyclerView) required(rootView, R.id.recyclerView));
    }

    /**
     * Returns the view or throws, never null.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}

/*
 * Binds the score error report dialog layout: two dialog buttons and two option rows, each with an
 * image. bind resolves every child through required before calling the constructor. As a result, a
 * missing id fails at bind time, and the message names that resource. The class extends
 * app.databinding.DialogScoreErrorReportBinding and calls its no-argument constructor, so it can
 * be passed where that type is expected. inflate follows the usual chain: inflate detached,
 * optionally add to the parent, then bind.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/dialog_score_sdk_error_report.xml: the score error report dialog (ScoreErrorReportDialog). */
public final class DialogScoreSdkErrorReportBinding extends app.databinding.DialogScoreErrorReportBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final com.google.android.material.button.MaterialButton btnDialogCancel;
    public final com.google.android.material.button.MaterialButton btnDialogConfirm;
    public final androidx.appcompat.widget.AppCompatImageView ivScoreError1;
    public final androidx.appcompat.widget.AppCompatImageView ivScoreError2;
    public final android.widget.LinearLayout layoutScoreError1;
    public final android.widget.LinearLayout layoutScoreError2;

    /**
     * Only stores the views it is given; all lookups and null checks happen in bind.
     */
    public DialogScoreSdkErrorReportBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.google.android.material.button.MaterialButton btnDialogCancel, com.google.android.material.button.MaterialButton btnDialogConfirm, androidx.appcompat.widget.AppCompatImageView ivScoreError1, androidx.appcompat.widget.AppCompatImageView ivScoreError2, android.widget.LinearLayout layoutScoreError1, android.widget.LinearLayout layoutScoreError2) {
        super();
        this.rootView = rootView;
        this.btnDialogCancel = btnDialogCancel;
        this.btnDialogConfirm = btnDialogConfirm;
        this.ivScoreError1 = ivScoreError1;
        this.ivScoreError2 = ivScoreError2;
        this.layoutScoreError1 = layoutScoreError1;
        this.layoutScoreError2 = layoutScoreError2;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogScoreSdkErrorReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogScoreSdkErrorReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached below only on request, so bind always receives this
        // layout's own ConstraintLayout root.
        View root = inflater.inflate(R.layout.dialog_score_sdk_error_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogScoreSdkErrorReportBinding bind(View rootView) {
        // Arguments are evaluated left to right, so the first missing id in this order is the one
        // reported. A view found with an unexpected class fails at its cast with
        // ClassCastException instead.
        return new DialogScoreSdkErrorReportBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                (com.google.android.material.button.MaterialButton) required(rootView, R.id.btnDialogCancel),
                (com.google.android.material.button.MaterialButton) required(rootView, R.id.btnDialogConfirm),
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivScoreError1),
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivScoreError2),
                (android.widget.LinearLayout) required(rootView, R.id.layoutScoreError1),
                (android.widget.LinearLayout) required(rootView, R.id.layoutScoreError2));
    }

    /**
     * Returns the view with the given id, searching rootView and its descendants. If the view is
     * missing, it throws a NullPointerException naming the id. For example, a layout without
     * ivScoreError2 fails with a message ending in a full resource name of the form
     * package:id/ivScoreError2.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}

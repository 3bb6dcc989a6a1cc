/*
 * Inflates activity_feedback into an ActivityFeedbackBinding by looking up each required child
 * view, and fails with the name of the first one that is missing. The shared INSTANCE is what
 * FeedbackActivity returns as its binding inflater.
 */
package com.welrora.xzwy.mvvm.user.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.welrora.xzwy.R;

import databinding.ActivityFeedbackBinding;
import databinding.LayoutToolbarBinding;

import kotlin.jvm.functions.Function1;
import helpers.ViewBindingUtils;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
public final class FeedbackBindingInflater extends FunctionReferenceImpl implements Function1 {
    /** The raw Function1 form (FunctionReferenceImpl is a raw Function): inflates from the given LayoutInflater. */
    @Override
    public final Object invoke(Object p0) {
        return invoke((LayoutInflater) p0);
    }

    public static final FeedbackBindingInflater INSTANCE = new FeedbackBindingInflater();

    public FeedbackBindingInflater() {
        // Describes this as the one-argument method reference inflate on ActivityFeedbackBinding,
        // which is the identity the reference reports and compares by.
        super(1, ActivityFeedbackBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/ActivityFeedbackBinding;", 0);
    }

    public final ActivityFeedbackBinding invoke(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Inflated with no parent and not attached. The root is cast to LinearLayout when the
        // binding is built.
        View view = p0.inflate(R.layout.activity_feedback, null, false);
        // id always holds the view currently being looked up, so a failure names that view. For
        // example, if etFeedback is absent, id is R.id.etFeedback and the exception reads "Missing
        // required view with ID: " followed by that resource's full name.
        int id = R.id.btnCommit;
        MaterialButton btnCommit = (MaterialButton) ViewBindingUtils.findChildViewById(R.id.btnCommit, view);
        if (btnCommit != null) {
            id = R.id.etFeedback;
            AppCompatEditText etFeedback = (AppCompatEditText) ViewBindingUtils.findChildViewById(R.id.etFeedback, view);
            if (etFeedback != null) {
                id = R.id.layoutToolbar;
                View layoutToolbarView = ViewBindingUtils.findChildViewById(R.id.layoutToolbar, view);
                if (layoutToolbarView != null) {
                    LayoutToolbarBinding layoutToolbar = LayoutToolbarBinding.bind(layoutToolbarView);
                    id = R.id.rvImage;
                    RecyclerView rvImage = (RecyclerView) ViewBindingUtils.findChildViewById(R.id.rvImage, view);
                    if (rvImage != null) {
                        return new ActivityFeedbackBinding((LinearLayout) view, btnCommit, etFeedback, layoutToolbar, rvImage);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Inflates activity_select_homework and wraps it in an ActivitySelectHomeworkBinding, checking the
 * required children by id in a fixed order. SelectTalsaTraActivity hands out the shared INSTANCE
 * as its binding inflater. The typed invoke does the work, and the Object overload casts and
 * forwards, which is the path callers take through Function1.
 */
package com.welrora.xzwy.mvvm.talsatra.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrora.xzwy.R;

import databinding.ActivitySelectHomeworkBinding;
import databinding.LayoutListEmptyBinding;
import databinding.LayoutToolbarBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
public final class SelectHomeworkBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final SelectHomeworkBindingInflater INSTANCE = new SelectHomeworkBindingInflater();

    public SelectHomeworkBindingInflater() {
        // Arity 1 and the signature string describe ActivitySelectHomeworkBinding.inflate as the
        // referenced function.
        super(1, ActivitySelectHomeworkBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/ActivitySelectHomeworkBinding;", 0);
    }

    public final ActivitySelectHomeworkBinding invoke(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Inflated with no parent and not attached, so root is the layout's own top view, which is
        // later cast to LinearLayout.
        View root = p0.inflate(R.layout.activity_select_homework, null, false);
        // Tracks the child being looked up so a missing one can be reported by name.
        int missingId = R.id.layoutListEmpty;
        // Each lookup runs only if the one before it succeeded. The first child that is absent
        // leaves its id in missingId and falls through to the throw below.
        View listEmptyView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.layoutListEmpty);
        if (listEmptyView != null) {
            LayoutListEmptyBinding layoutListEmpty = new LayoutListEmptyBinding((LinearLayout) listEmptyView);
            missingId = R.id.layoutToolbar;
            View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.layoutToolbar);
            if (toolbarView != null) {
                LayoutToolbarBinding layoutToolbar = LayoutToolbarBinding.bind(toolbarView);
                missingId = R.id.rvWorkbookPageRecord;
                RecyclerView rvWorkbookPageRecord = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.rvWorkbookPageRecord);
                if (rvWorkbookPageRecord != null) {
                    missingId = R.id.swipeRefreshLayout;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.swipeRefreshLayout);
                    if (swipeRefreshLayout != null) {
                        missingId = R.id.view_space;
                        // view_space is only checked for presence and is not kept in the binding.
                        if (androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.view_space) != null) {
                            return new ActivitySelectHomeworkBinding((LinearLayout) root, layoutListEmpty, layoutToolbar, rvWorkbookPageRecord, swipeRefreshLayout);
                        }
                    }
                }
            }
        }
        // For example, with the toolbar absent, missingId still holds R.id.layoutToolbar, and the
        // exception message carries that resource's name.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Object invoke(Object o0) {
        return invoke((LayoutInflater) o0);
    }
}

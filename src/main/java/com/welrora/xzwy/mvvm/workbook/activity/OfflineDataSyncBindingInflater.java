/*
 * Builds the offline sync screen's view binding. invoke inflates the layout with no parent, then
 * looks up the complete button, page grid, stroke view, toolbar and no-data text in that order. It
 * keeps the id under lookup in i, so the exception raised on the first missing child names that
 * child. The toolbar is an included layout, so its root view is wrapped with
 * LayoutToolbarBinding.bind rather than stored as a plain view. OfflineDataSyncActivity returns
 * INSTANCE as its binding inflater.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.R;

import databinding.ActivityOfflineDataSyncBinding;
import databinding.LayoutToolbarBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OfflineDataSyncBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final OfflineDataSyncBindingInflater INSTANCE = new OfflineDataSyncBindingInflater();

    public OfflineDataSyncBindingInflater() {
        // Arity, owner, method name and JVM signature describe this object as a reference to the
        // binding's inflate for Kotlin reflection and toString.
        super(1, ActivityOfflineDataSyncBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/ActivityOfflineDataSyncBinding;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // attachToRoot is false with no parent, so the caller attaches the returned root.
        View inflate = layoutInflater.inflate(R.layout.activity_offline_data_sync, null, false);
        int i = R.id.btnComplete;
        MaterialButton materialButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.btnComplete);
        if (materialButton != null) {
            i = R.id.rvWorkbookPage;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.rvWorkbookPage);
            if (recyclerView != null) {
                i = R.id.strokeView;
                HandWriteView handWriteView = (HandWriteView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.strokeView);
                if (handWriteView != null) {
                    i = R.id.toolbar;
                    View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.toolbar);
                    if (toolbarView != null) {
                        LayoutToolbarBinding layoutToolbarBinding = LayoutToolbarBinding.bind(toolbarView);
                        i = R.id.tvNoData;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvNoData);
                        if (appCompatTextView != null) {

                            // The root must be a LinearLayout; otherwise the cast fails with a
                            // ClassCastException.
                            return new ActivityOfflineDataSyncBinding((LinearLayout) inflate, materialButton, recyclerView, handWriteView, layoutToolbarBinding, appCompatTextView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id held in i into
        // its resource name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

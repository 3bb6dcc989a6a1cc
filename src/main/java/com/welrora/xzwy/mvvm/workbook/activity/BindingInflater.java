/*
 * Singleton function reference that turns a LayoutInflater into an ActivityWriteBinding for the
 * write screen. It inflates the activity_write layout without a parent. It then looks up each
 * required child view by id in a fixed order, keeping the id of the view being looked up in
 * missingId. The binding is built from the root and the views it keeps only when every lookup
 * succeeds. The first missing view stops the chain, and its resource name goes into the thrown
 * exception.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.R;
import com.welrora.xzwy.views.HVScrollView;

import databinding.ActivityWriteBinding;

public final class BindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {

    /**
     * Shared instance: the class holds no state, so one object serves every call.
     */
    public final static BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        // Arity 1 and the signature string describe the static ActivityWriteBinding.inflate method
        // that this object refers to.
        super(1, ActivityWriteBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/ActivityWriteBinding;", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        LayoutInflater inflater = (LayoutInflater) p0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "p0");
        // With a null parent and attachToRoot false, the call returns the layout's own root view,
        // which the binding later casts to FrameLayout.
        View view = inflater.inflate(R.layout.activity_write, null, false);
        // Id of the view currently looked up, reported if it is missing
        int missingId = R.id.ivDrameRen;
        AppCompatImageView ivDrameRen = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivDrameRen);
        if (ivDrameRen != null) {
            missingId = R.id.ivToolbarBack;
            AppCompatImageView ivToolbarBack = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivToolbarBack);
            if (ivToolbarBack != null) {
                missingId = R.id.layoutClear;
                LinearLayout layoutClear = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layoutClear);
                if (layoutClear != null) {
                    missingId = R.id.layoutCommitWork;
                    LinearLayout layoutCommitWork = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layoutCommitWork);
                    if (layoutCommitWork != null) {
                        missingId = R.id.layoutFlower;
                        // layoutFlower, layoutHandWriteView and layoutToolbar are checked for
                        // presence only and are not passed to the binding.
                        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layoutFlower) != null) {
                            missingId = R.id.layoutHandWriteView;
                            if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layoutHandWriteView) != null) {
                                missingId = R.id.layoutToolbar;
                                if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layoutToolbar) != null) {
                                    missingId = R.id.scrollView;
                                    HVScrollView scrollView = (HVScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.scrollView);
                                    if (scrollView != null) {
                                        missingId = R.id.strokeView;
                                        HandWriteView strokeView = (HandWriteView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.strokeView);
                                        if (strokeView != null) {
                                            missingId = R.id.tvFlowerCount;
                                            AppCompatTextView tvFlowerCount = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvFlowerCount);
                                            if (tvFlowerCount != null) {
                                                // Reached only if all ten lookups returned non-null.
                                                // The root is cast to FrameLayout, so a layout with
                                                // another root type fails with ClassCastException.
                                                return new ActivityWriteBinding((FrameLayout) view, ivDrameRen, ivToolbarBack, layoutClear,
                                                        layoutCommitWork, scrollView, strokeView, tvFlowerCount);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first lookup that failed. For example, if scrollView is
        // absent, every earlier view was found and the message names scrollView's resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

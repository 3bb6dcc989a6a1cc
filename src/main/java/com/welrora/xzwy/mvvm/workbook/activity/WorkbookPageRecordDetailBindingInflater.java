/*
 * Inflates the page-record detail layout, looks up each required child by id in a fixed order, and
 * builds the binding from them. Each lookup first stores its id, so the first absent view ends the
 * chain and the thrown NullPointerException names that view's resource. The single shared INSTANCE
 * lets callers pass this inflation as a Function1.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.R;

import ext.ViewBindingUtils;
import kotlin.jvm.functions.Function1;
import databinding.IncludeToolbarBinding;
import databinding.WorkbookPageRecordDetailBinding;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
/**
 * Extends FunctionReferenceImpl so the object carries the name and signature of the inflate
 * function it stands for, as well as acting as a Function1.
 */
public final class WorkbookPageRecordDetailBindingInflater extends FunctionReferenceImpl implements Function1<LayoutInflater, WorkbookPageRecordDetailBinding> {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final WorkbookPageRecordDetailBindingInflater INSTANCE = new WorkbookPageRecordDetailBindingInflater();

    public WorkbookPageRecordDetailBindingInflater() {
        // Arity 1, owner class, name, JVM signature and flags 0 describe the referenced function
        // to Kotlin's reflection and equality checks.
        super(1, WorkbookPageRecordDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/ActivityWorkbookPageRecordDetailBinding;", 0);
    }

    /**
     * Returns a complete binding built from the root and all sixteen looked-up views, or throws;
     * it never returns null.
     */
    @Override
    public final WorkbookPageRecordDetailBinding invoke(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // A null parent with attachToRoot false returns the layout's own root view, attached to
        // nothing.
        View viewInflate = p0.inflate(R.layout.activity_workbook_page_record_detail, (ViewGroup) null, false);
        // i always holds the id being looked up. If ivTrophy is absent, for example, i is
        // R.id.ivTrophy when the chain falls through, and the message names it.
        int i = R.id.btnPushRecord;
        MaterialButton materialButton = (MaterialButton) ViewBindingUtils.findChildViewById(R.id.btnPushRecord, viewInflate);
        if (materialButton != null) {
            i = R.id.ivAvatar;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.ivAvatar, viewInflate);
            if (appCompatImageView != null) {
                i = R.id.ivPageRecordImage;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.ivPageRecordImage, viewInflate);
                if (appCompatImageView2 != null) {
                    i = R.id.ivTrophy;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.ivTrophy, viewInflate);
                    if (appCompatImageView3 != null) {
                        i = R.id.layoutAiComment;
                        LinearLayout linearLayout = (LinearLayout) ViewBindingUtils.findChildViewById(R.id.layoutAiComment, viewInflate);
                        if (linearLayout != null) {
                            i = R.id.layoutContent;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindingUtils.findChildViewById(R.id.layoutContent, viewInflate);
                            if (relativeLayout != null) {
                                i = R.id.layoutShare;
                                // layoutShare must exist, but it is not stored in the binding.
                                if ((LinearLayout) ViewBindingUtils.findChildViewById(R.id.layoutShare, viewInflate) != null) {
                                    i = R.id.layoutTeacherComment;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindingUtils.findChildViewById(R.id.layoutTeacherComment, viewInflate);
                                    if (linearLayout3 != null) {
                                        i = R.id.scrollView;
                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindingUtils.findChildViewById(R.id.scrollView, viewInflate);
                                        if (nestedScrollView != null) {
                                            i = R.id.strokeView;
                                            HandWriteView handWriteView = (HandWriteView) ViewBindingUtils.findChildViewById(R.id.strokeView, viewInflate);
                                            if (handWriteView != null) {
                                                i = R.id.toolbar;
                                                View viewFindChildViewById = ViewBindingUtils.findChildViewById(R.id.toolbar, viewInflate);
                                                if (viewFindChildViewById != null) {
                                                    // The toolbar is an included layout, bound
                                                    // separately into IncludeToolbarBinding, which is
                                                    // how the activity reaches ivToolbarBack and
                                                    // ivDrameRen.
                                                    IncludeToolbarBinding includeToolbarBindingBind = IncludeToolbarBinding.bind(viewFindChildViewById);
                                                    i = R.id.tvComment;
                                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvComment, viewInflate);
                                                    if (appCompatTextView != null) {
                                                        i = R.id.tvFlowerCount;
                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvFlowerCount, viewInflate);
                                                        if (appCompatTextView2 != null) {
                                                            i = R.id.tvName;
                                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvName, viewInflate);
                                                            if (appCompatTextView3 != null) {
                                                                i = R.id.tvPageRecordTime;
                                                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvPageRecordTime, viewInflate);
                                                                if (appCompatTextView4 != null) {
                                                                    i = R.id.tvScore;
                                                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvScore, viewInflate);
                                                                    if (appCompatTextView5 != null) {
                                                                        i = R.id.tvTeacherComment;
                                                                        AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvTeacherComment, viewInflate);
                                                                        if (appCompatTextView6 != null) {
                                                                            // The root is cast to LinearLayout, so a layout
                                                                            // whose root has another type fails here with
                                                                            // ClassCastException.
                                                                            return new WorkbookPageRecordDetailBinding((LinearLayout) viewInflate, materialButton, appCompatImageView, appCompatImageView2, appCompatImageView3, linearLayout, relativeLayout, linearLayout3, nestedScrollView, handWriteView, includeToolbarBindingBind, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nested checks; getResourceName turns the stored id
        // into its package:type/name form for the message.
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

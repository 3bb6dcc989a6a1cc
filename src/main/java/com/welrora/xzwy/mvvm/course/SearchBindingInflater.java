/*
 * Builds the search screen's view binding: it inflates course_standard_search_activity, then looks
 * up each required child in a fixed order. Any missing view aborts with an exception naming it.
 * The getBindingInflater method of CourseStandardSearchActivity returns INSTANCE.
 */
package com.welrora.xzwy.mvvm.course;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.welrora.xzwy.R;
import com.welrora.xzwy.views.ClearEditText;

import bindingtools.ViewBindingUtils;

import databinding.CourseStandardSearchActivityBinding;
import databinding.LayoutToolbarBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
public final class SearchBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final SearchBindingInflater INSTANCE = new SearchBindingInflater();

    public SearchBindingInflater() {
        // Describes this object as a one-argument reference to the binding class's static
        // inflate(LayoutInflater).
        super(1, CourseStandardSearchActivityBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/CourseStandardSearchActivityBinding;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // The root is inflated without a parent and is not attached, so whoever receives the
        // binding decides where the root goes.
        View view = layoutInflater.inflate(R.layout.course_standard_search_activity, null, false);
        // id of the view being looked up, reported when it is missing
        int missingId = R.id.btnConfirm;
        MaterialButton btnConfirm = (MaterialButton) ViewBindingUtils.findChildViewById(R.id.btnConfirm, view);
        // missingId is updated just before each lookup, so a failure reports the view that was
        // being looked for. For example, if etSearch is absent the message names the etSearch
        // resource.
        if (btnConfirm != null) {
            missingId = R.id.etSearch;
            ClearEditText etSearch = (ClearEditText) ViewBindingUtils.findChildViewById(R.id.etSearch, view);
            if (etSearch != null) {
                missingId = R.id.ivSearch;
                AppCompatImageView ivSearch = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.ivSearch, view);
                if (ivSearch != null) {
                    missingId = R.id.spinnerPenType;
                    AppCompatSpinner spinnerPenType = (AppCompatSpinner) ViewBindingUtils.findChildViewById(R.id.spinnerPenType, view);
                    if (spinnerPenType != null) {
                        missingId = R.id.toolbar;
                        View toolbarView = ViewBindingUtils.findChildViewById(R.id.toolbar, view);
                        if (toolbarView != null) {
                            // The toolbar is an included layout, so its children are bound through
                            // LayoutToolbarBinding rather than looked up one by one here.
                            LayoutToolbarBinding toolbar = LayoutToolbarBinding.bind(toolbarView);
                            missingId = R.id.tvWord;
                            AppCompatTextView tvWord = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvWord, view);
                            if (tvWord != null) {
                                missingId = R.id.tvWordNone;
                                AppCompatTextView tvWordNone = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvWordNone, view);
                                if (tvWordNone != null) {
                                    // The layout's root must be a LinearLayout; any other root
                                    // type fails this cast with ClassCastException.
                                    return new CourseStandardSearchActivityBinding((LinearLayout) view, btnConfirm, etSearch, ivSearch, spinnerPenType, toolbar, tvWord, tvWordNone);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form, which is appended to the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

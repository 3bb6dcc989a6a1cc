/*
 * Inflates the page-word list layout and wraps its RecyclerView and toolbar in a
 * CoursePageWordListActivityBinding. CoursePageWordListActivity.getBindingInflater hands out the
 * single shared INSTANCE. The generic invoke(Object) casts its argument and forwards it to the
 * typed invoke. The two children are checked in order, and the first missing one is named in a
 * NullPointerException.
 */
package com.welrora.xzwy.mvvm.course;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welrora.xzwy.R;

import databinding.CoursePageWordListActivityBinding;
import databinding.LayoutToolbarBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
public final class WordListBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final WordListBindingInflater INSTANCE = new WordListBindingInflater();

    public WordListBindingInflater() {
        super(1, CoursePageWordListActivityBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/CoursePageWordListActivityBinding;", 0);
    }

    public final CoursePageWordListActivityBinding invoke(LayoutInflater p1) {
        Intrinsics.checkNotNullParameter(p1, "p0");
        // Inflated detached, with no parent and attachToRoot false.
        View root = p1.inflate(R.layout.course_page_word_list_activity, null, false);
        // missingId tracks the lookup in progress. If rvWord is found but the toolbar is not, the
        // message names the toolbar id.
        int missingId = R.id.rvWord;
        RecyclerView rvWord = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.rvWord);
        if (rvWord != null) {
            missingId = R.id.toolbar;
            View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.toolbar);
            if (toolbarView != null) {
                // The toolbar is an included layout and gets its own nested binding.
                LayoutToolbarBinding toolbar = LayoutToolbarBinding.bind(toolbarView);
                // The cast assumes the layout's top-level element is a LinearLayout.
                return new CoursePageWordListActivityBinding((LinearLayout) root, rvWord, toolbar);
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Object invoke(Object o0) {
        return invoke((LayoutInflater) o0);
    }
}

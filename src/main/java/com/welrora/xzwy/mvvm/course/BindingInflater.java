/*
 * Inflates the all-courses screen layout and wraps its child views in a
 * CourseAllCourseActivityBinding. CourseAllCourseActivity.getBindingInflater hands out the single
 * shared INSTANCE. The generic invoke(Object) casts its argument and forwards it to the typed
 * invoke. Required children are looked up one after another, and the first one not found ends the
 * chain with a NullPointerException that names it.
 */
package com.welrora.xzwy.mvvm.course;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrora.xzwy.R;

import databinding.CourseAllCourseActivityBinding;
import databinding.LayoutToolbarBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
public final class BindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        // Arity 1 plus the inflate name and signature make this object describe itself as a
        // function reference to the binding's static inflate method, for Kotlin reflection and
        // equality.
        super(1, CourseAllCourseActivityBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/CourseAllCourseActivityBinding;", 0);
    }

    public final CourseAllCourseActivityBinding invoke(LayoutInflater p1) {
        Intrinsics.checkNotNullParameter(p1, "p0");
        // Inflated with no parent and attachToRoot false, so the root comes back detached and the
        // caller decides where it goes.
        View root = p1.inflate(R.layout.course_all_course_activity, null, false);
        // missingId is moved forward just before each lookup, so on failure it holds the view that
        // was not found. For example, if rvAllCourse is absent, the message uses rvAllCourse's
        // resource name.
        int missingId = R.id.layoutListEmpty;
        View listEmptyView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.layoutListEmpty);
        if (listEmptyView != null) {
            // only checked for presence, the binding does not keep it
            LinearLayout layoutListEmpty = (LinearLayout) listEmptyView;
            missingId = R.id.rvAllCourse;
            RecyclerView rvAllCourse = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.rvAllCourse);
            if (rvAllCourse != null) {
                missingId = R.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.swipeRefreshLayout);
                if (swipeRefreshLayout != null) {
                    missingId = R.id.toolbar;
                    View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.toolbar);
                    if (toolbarView != null) {
                        // The toolbar is an included layout, so it gets its own nested binding
                        // built from the found view.
                        LayoutToolbarBinding toolbar = LayoutToolbarBinding.bind(toolbarView);
                        // The cast assumes the layout's top-level element is a LinearLayout; any
                        // other root type fails with ClassCastException.
                        return new CourseAllCourseActivityBinding((LinearLayout) root, rvAllCourse, swipeRefreshLayout, toolbar);
                    }
                }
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

/*
 * Builds the school main screen's binding from a LayoutInflater. It inflates the layout without a
 * parent, then looks up the two image tiles and the toolbar container in that order. It binds the
 * toolbar as its own nested binding and wraps everything with the root LinearLayout. One shared
 * instance is exposed as a static field.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.ViewBindingUtils;
import com.welrora.xzwy.R;
import databinding.LayoutToolbarBinding;
import com.welrora.xzwy.databinding.SchoolMainActivityBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SchoolMainInflater extends FunctionReferenceImpl implements Function1<LayoutInflater, SchoolMainActivityBinding> {
    public static final SchoolMainInflater INSTANCE = new SchoolMainInflater();

    public SchoolMainInflater() {
        // Describes the referenced function to the Kotlin runtime: arity 1, owner class, name and
        // JVM signature of the binding's static inflate.
        super(1, SchoolMainActivityBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/SchoolMainActivityBinding;", 0);
    }

    @Override
    public final SchoolMainActivityBinding invoke(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // With a null parent and attachToRoot false, inflate returns the layout's own root, which
        // is later cast to LinearLayout.
        View inflate = p0.inflate(R.layout.school_main_activity, (ViewGroup) null, false);
        // i always holds the ID being checked, so a failed lookup makes the exception name exactly
        // that view. For example, if layoutSchoolClass is absent, i holds its ID when the chain
        // falls through.
        int i = R.id.layoutSchoolAfterClass;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.layoutSchoolAfterClass, inflate);
        if (appCompatImageView != null) {
            i = R.id.layoutSchoolClass;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.layoutSchoolClass, inflate);
            if (appCompatImageView2 != null) {
                i = R.id.layoutToolbar;
                View findChildViewById = ViewBindingUtils.findChildViewById(R.id.layoutToolbar, inflate);
                if (findChildViewById != null) {
                    LayoutToolbarBinding bind = LayoutToolbarBinding.bind(findChildViewById);
                    return new SchoolMainActivityBinding((LinearLayout) inflate, appCompatImageView, appCompatImageView2, bind);
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

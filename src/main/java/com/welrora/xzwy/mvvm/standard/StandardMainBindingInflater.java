/*
 * Inflates the standard main layout and builds its StandardMainBinding. invoke inflates with no
 * parent, then looks up each required child by id in turn. It keeps the id currently being looked
 * up, so a missing child can be reported by resource name. The nested checks succeed only when all
 * five children are present, and the toolbar child is wrapped in its own LayoutToolbarBinding.
 */
package com.welrora.xzwy.mvvm.standard;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.welrora.xzwy.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import views.ViewBindings;

import databinding.LayoutToolbarBinding;
import databinding.StandardMainBinding;

/**
 * Presented as a function reference to an inflate method on StandardMainBinding, so it can act as
 * a Function1 from LayoutInflater to binding.
 */
public final class StandardMainBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * Holds no state, so one shared instance is reused.
     */
    public static final StandardMainBindingInflater INSTANCE = new StandardMainBindingInflater();

    public StandardMainBindingInflater() {
        super(1, StandardMainBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/StandardMianActivityBinding;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater p0 = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // A null parent with attachToRoot false returns the layout root itself, not attached to
        // any parent.
        View viewInflate = p0.inflate(R.layout.standard_mian_activity, null, false);
        // i always holds the id of the lookup in progress. If layoutStandardSearch is missing, for
        // example, control falls out of the nesting with i set to that id.
        int i = R.id.layoutStandardLook;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(R.id.layoutStandardLook, viewInflate);
        if (linearLayout != null) {
            i = R.id.layoutStandardSearch;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(R.id.layoutStandardSearch, viewInflate);
            if (linearLayout2 != null) {
                i = R.id.layoutStandardWrite;
                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(R.id.layoutStandardWrite, viewInflate);
                if (linearLayout3 != null) {
                    i = R.id.toolbar;
                    View viewFindChildViewById = ViewBindings.findChildViewById(R.id.toolbar, viewInflate);
                    if (viewFindChildViewById != null) {
                        LayoutToolbarBinding layoutToolbarBindingBind = LayoutToolbarBinding.bind(viewFindChildViewById);
                        i = R.id.view;
                        // The view child is required like the others; if it is missing, control
                        // reaches the exception below.
                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(R.id.view, viewInflate);
                        if (linearLayout4 != null) {
                            // The root is cast to LinearLayout, so the layout's root view has to
                            // be one.
                            return new StandardMainBinding((LinearLayout) viewInflate, linearLayout, linearLayout2, linearLayout3, layoutToolbarBindingBind);
                        }
                    }
                }
            }
        }
        String name = viewInflate.getResources().getResourceName(i);
        // Thrown as a NullPointerException whose message carries the full resource name of the
        // missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

/*
 * Inflates the competition entrance layout and returns its view binding.
 * WriteCompetitionEntranceActivity hands INSTANCE out as its binding inflater. The confirm button,
 * quick-confirm button, number field and toolbar are looked up in that order, and the first one
 * missing stops the build with an exception naming that view.
 */
package com.welrora.xzwy.mvvm.competition;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.welrora.xzwy.R;
import com.welrora.xzwy.views.ClearEditText;

import databinding.ActivityCompetitionEntranceBinding;
import databinding.LayoutToolbarBinding;

public final class EntranceBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final EntranceBindingInflater INSTANCE = new EntranceBindingInflater();

    public EntranceBindingInflater() {
        // The arguments name the referenced inflate function and its signature, which function
        // references use for reflection and equality.
        super(1, ActivityCompetitionEntranceBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/ActivityCompetitionEntranceBinding;",
                0);
    }

    @Override
    public final Object invoke(Object o) {
        LayoutInflater p0 = (LayoutInflater) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
        // Inflated with no parent and not attached, so the caller must place the returned root in
        // a window itself.
        View view = p0.inflate(R.layout.activity_competition_entrance, null, false);
        // id is updated before each lookup so that on failure it still holds the view that was not
        // found.
        int id = R.id.btn_confirm;
        MaterialButton confirmButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (confirmButton != null) {
            id = R.id.btn_quick_confirm;
            MaterialButton quickConfirmButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (quickConfirmButton != null) {
                id = R.id.edt_activity_number;
                ClearEditText activityNumber = (ClearEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (activityNumber != null) {
                    id = R.id.toolbar;
                    View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (toolbarView != null) {
                        // The toolbar is an included layout, so it is bound with its own binding
                        // class.
                        LayoutToolbarBinding toolbarBinding = LayoutToolbarBinding.bind(toolbarView);
                        // The root is cast to LinearLayout, which fails with ClassCastException if
                        // the layout's root is a different view type.
                        return new ActivityCompetitionEntranceBinding((LinearLayout) view, confirmButton, quickConfirmButton, activityNumber,
                                toolbarBinding);
                    }
                }
            }
        }
        // Example: if btn_quick_confirm is missing, id still holds that resource, and the message
        // names btn_quick_confirm.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

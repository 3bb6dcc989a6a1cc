/*
 * Inflates the standard word layout and builds its StandardWordBinding. Required children are
 * looked up one at a time, and the current id is kept so a missing child can be reported by
 * resource name. The binding is built around the root LinearLayout only when the button, the text
 * field, the back icon and both spinners are all found.
 */
package com.welrora.xzwy.mvvm.standard;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.button.MaterialButton;
import com.welrora.xzwy.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import views.ViewBindings;

import databinding.StandardWordBinding;

/**
 * Function reference to StandardWordBinding's inflate method, usable as a Function1 from
 * LayoutInflater to binding.
 */
public final class StandardWordBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared instance with no state, returned by StandardWordActivity.getBindingInflater.
     */
    public static final StandardWordBindingInflater INSTANCE = new StandardWordBindingInflater();

    public StandardWordBindingInflater() {
        super(1, StandardWordBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/ActivityStandardWordBinding;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater p0 = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Inflated with no parent and attachToRoot false, so the root comes back unattached.
        View viewInflate = p0.inflate(R.layout.activity_standard_word, null, false);
        // i tracks the lookup in progress; if btnConfirm is found but etContent is not, i holds
        // etContent's id when control falls through.
        int i = R.id.btnConfirm;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(R.id.btnConfirm, viewInflate);
        if (materialButton != null) {
            i = R.id.etContent;
            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(R.id.etContent, viewInflate);
            if (appCompatEditText != null) {
                i = R.id.iv_back;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(R.id.iv_back, viewInflate);
                if (appCompatImageView != null) {
                    i = R.id.spinnerFont;
                    // Both spinners are cast to AppCompatSpinner; a view of another type under
                    // these ids fails with ClassCastException.
                    AppCompatSpinner appCompatSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(R.id.spinnerFont, viewInflate);
                    if (appCompatSpinner != null) {
                        i = R.id.spinnerType;
                        AppCompatSpinner appCompatSpinner2 = (AppCompatSpinner) ViewBindings.findChildViewById(R.id.spinnerType, viewInflate);
                        if (appCompatSpinner2 != null) {
                            // Constructor argument order is root, confirm button, text field, back
                            // icon, font spinner, type spinner.
                            return new StandardWordBinding((LinearLayout) viewInflate, materialButton, appCompatEditText, appCompatImageView, appCompatSpinner, appCompatSpinner2);
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into a readable name for the message, which is then thrown
        // as a NullPointerException.
        String name = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

/*
 * Builds the edit screen's view binding from a LayoutInflater. It inflates the layout, looks up
 * each required child by id in a fixed order, and passes them to the binding's constructor, with
 * the included toolbar bound through its own binding. The activity gets the shared INSTANCE from
 * getBindingInflater. A missing child stops the chain, and the exception names that child.
 */
package com.welrora.xzwy.mvvm.user.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.welrora.xzwy.R;
import databinding.LayoutToolbarBinding;
import com.welrora.xzwy.databinding.UserActivityEditNameSexBirthBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import views.ViewBindingUtils;

/**
 * ViewBinding inflater 顶层类
 */
final class ViewBindingInflater extends FunctionReferenceImpl implements Function1 {
    /** The raw Function1 form (FunctionReferenceImpl is a raw Function): inflates from the given LayoutInflater. */
    @Override
    public final Object invoke(Object p0) {
        // A non-LayoutInflater argument fails this cast with ClassCastException.
        return invoke((LayoutInflater) p0);
    }

    /**
     * Holds no state, so one instance serves every call.
     */
    static final ViewBindingInflater INSTANCE = new ViewBindingInflater();

    ViewBindingInflater() {
        // Describes the function reference for Kotlin's runtime: arity 1, the binding class as
        // owner, its static inflate method's name and JVM signature, and flags 0.
        super(1, UserActivityEditNameSexBirthBinding.class,
                "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/UserActivityEditNameSexBirthBinding;", 0);
    }

    public UserActivityEditNameSexBirthBinding invoke(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Inflated with no parent and not attached, so the root is returned unattached.
        View root = p0.inflate(R.layout.user_activity_edit_name_sex_birth, null, false);
        // id always holds the id being looked up, so a null lookup leaves it naming the missing
        // view; e.g. if etName is absent, id is R.id.etName and layoutBirth is never searched.
        int id = R.id.btnComplete;
        MaterialButton btnComplete = (MaterialButton) ViewBindingUtils.findChildViewById(id, root);
        if (btnComplete != null) {
            id = R.id.etName;
            AppCompatEditText etName = (AppCompatEditText) ViewBindingUtils.findChildViewById(id, root);
            if (etName != null) {
                id = R.id.layoutBirth;
                RelativeLayout layoutBirth = (RelativeLayout) ViewBindingUtils.findChildViewById(id, root);
                if (layoutBirth != null) {
                    id = R.id.layoutSex;
                    RelativeLayout layoutSex = (RelativeLayout) ViewBindingUtils.findChildViewById(id, root);
                    if (layoutSex != null) {
                        id = R.id.toolbar;
                        View toolbarView = ViewBindingUtils.findChildViewById(id, root);
                        if (toolbarView != null) {
                            LayoutToolbarBinding toolbar = LayoutToolbarBinding.bind(toolbarView);
                            id = R.id.tvBirth;
                            AppCompatTextView tvBirth = (AppCompatTextView) ViewBindingUtils.findChildViewById(id, root);
                            if (tvBirth != null) {
                                id = R.id.tvSex;
                                AppCompatTextView tvSex = (AppCompatTextView) ViewBindingUtils.findChildViewById(id, root);
                                if (tvSex != null) {
                                    id = R.id.tvSkip;
                                    AppCompatTextView tvSkip = (AppCompatTextView) ViewBindingUtils.findChildViewById(id, root);
                                    if (tvSkip != null) {
                                        // The root must be a LinearLayout, or this cast throws
                                        // ClassCastException.
                                        return new UserActivityEditNameSexBirthBinding((LinearLayout) root,
                                                btnComplete, etName, layoutBirth, layoutSex, toolbar, tvBirth, tvSex, tvSkip);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

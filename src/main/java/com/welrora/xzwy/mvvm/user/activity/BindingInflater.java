/*
 * Inflates the edit-profile layout and turns it into an ActivityEditUserInfoBinding, stopping at
 * once if any expected child view is absent. Each child is looked up by id in a fixed order under
 * nested null checks. Only when all twelve lookups succeed are the found views passed to the
 * binding's constructor. The local i always holds the id being looked up, so the
 * NullPointerException thrown at the end names the first view that was missing. As a Kotlin
 * function reference, the class can be handed out as a Function1 from LayoutInflater to the
 * binding.
 */
package com.welrora.xzwy.mvvm.user.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.welrora.xzwy.R;

import views.ViewBindingUtils;

import databinding.ActivityEditUserInfoBinding;
import databinding.LayoutToolbarBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class BindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * Holds no state, so this single instance can be shared by every caller.
     */
    public static final BindingInflater INSTANCE = new BindingInflater();

    /**
     * Untyped Function1 entry point; it casts its argument, so anything other than a
     * LayoutInflater throws ClassCastException.
     */
    @Override
    public final Object invoke(Object p1) { 
        return invoke((LayoutInflater) p1);
    }

    public final ActivityEditUserInfoBinding invoke(LayoutInflater p1) { 
        // A null inflater throws NullPointerException naming the parameter before any inflation
        // happens.
        Intrinsics.checkNotNullParameter(p1, "p0");
        // Inflated with no parent and not attached, so the caller decides where the root view
        // goes.
        View inflate = p1.inflate(R.layout.activity_edit_user_info, null, false);
        // i is set before each lookup, so a failed lookup leaves it on the id of the missing view.
        int i = R.id.bind_phone_right_icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.bind_phone_right_icon, inflate);
        if (appCompatImageView != null) {
            i = R.id.ivAvatar;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.ivAvatar, inflate);
            if (appCompatImageView2 != null) {
                i = R.id.layoutToolbar;
                View findChildViewById = ViewBindingUtils.findChildViewById(R.id.layoutToolbar, inflate);
                if (findChildViewById != null) {
                    // The toolbar is an included layout and is bound as its own
                    // LayoutToolbarBinding from the view just found.
                    LayoutToolbarBinding inflate2 = LayoutToolbarBinding.bind(findChildViewById);
                    i = R.id.llAvatar;
                    LinearLayout linearLayout = (LinearLayout) ViewBindingUtils.findChildViewById(R.id.llAvatar, inflate);
                    if (linearLayout != null) {
                        i = R.id.llBirth;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindingUtils.findChildViewById(R.id.llBirth, inflate);
                        if (linearLayout2 != null) {
                            i = R.id.llName;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindingUtils.findChildViewById(R.id.llName, inflate);
                            if (linearLayout3 != null) {
                                i = R.id.llPhone;
                                LinearLayout linearLayout4 = (LinearLayout) ViewBindingUtils.findChildViewById(R.id.llPhone, inflate);
                                if (linearLayout4 != null) {
                                    i = R.id.llSex;
                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindingUtils.findChildViewById(R.id.llSex, inflate);
                                    if (linearLayout5 != null) {
                                        i = R.id.tvBirthday;
                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvBirthday, inflate);
                                        if (appCompatTextView != null) {
                                            i = R.id.tvName;
                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvName, inflate);
                                            if (appCompatTextView2 != null) {
                                                i = R.id.tvPhone;
                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvPhone, inflate);
                                                if (appCompatTextView3 != null) {
                                                    i = R.id.tvSex;
                                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvSex, inflate);
                                                    if (appCompatTextView4 != null) {
                                                        // The root view is cast to LinearLayout, so the
                                                        // layout's root must be one or this line throws
                                                        // ClassCastException.
                                                        return new ActivityEditUserInfoBinding((LinearLayout) inflate, appCompatImageView2, inflate2, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4);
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
       // Reached only when a lookup returns null; a layout without tvName fails after nine
       // successful lookups with i equal to R.id.tvName, and the message carries that id's full
       // resource name.
       throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
    
    /**
     * Arity 1 plus the owner, name and signature passed up describe this object as a reference to
     * the binding's static inflate method, which Kotlin uses for its name, signature and equality
     * checks.
     */
    public BindingInflater() { 
        super(1, ActivityEditUserInfoBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/ActivityEditUserInfoBinding;", 0);
    }
}

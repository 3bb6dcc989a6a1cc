/*
 * Binds the profile-editing layout: a LinearLayout root with an avatar image, an included toolbar,
 * five row containers for avatar, birth, name, phone and sex, and four text views showing the
 * current birthday, name, phone and sex. inflate creates the view tree and always ends in bind.
 * bind resolves every id once and fails as a whole if any is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_edit_user_info.xml: the profile screen (EditUserInfoActivity). */
public final class ActivityEditUserInfoBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView ivAvatar;
    public final databinding.LayoutToolbarBinding layoutToolbar;
    public final android.widget.LinearLayout llAvatar;
    public final android.widget.LinearLayout llBirth;
    public final android.widget.LinearLayout llName;
    public final android.widget.LinearLayout llPhone;
    public final android.widget.LinearLayout llSex;
    public final androidx.appcompat.widget.AppCompatTextView tvBirthday;
    public final androidx.appcompat.widget.AppCompatTextView tvName;
    public final androidx.appcompat.widget.AppCompatTextView tvPhone;
    public final androidx.appcompat.widget.AppCompatTextView tvSex;

    /**
     * Keeps the references exactly as passed, with no lookup or null check, so a direct caller
     * must supply views from one inflated tree for the fields to belong together.
     */
    public ActivityEditUserInfoBinding(android.widget.LinearLayout rootView, androidx.appcompat.widget.AppCompatImageView ivAvatar, databinding.LayoutToolbarBinding layoutToolbar, android.widget.LinearLayout llAvatar, android.widget.LinearLayout llBirth, android.widget.LinearLayout llName, android.widget.LinearLayout llPhone, android.widget.LinearLayout llSex, androidx.appcompat.widget.AppCompatTextView tvBirthday, androidx.appcompat.widget.AppCompatTextView tvName, androidx.appcompat.widget.AppCompatTextView tvPhone, androidx.appcompat.widget.AppCompatTextView tvSex) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.layoutToolbar = layoutToolbar;
        this.llAvatar = llAvatar;
        this.llBirth = llBirth;
        this.llName = llName;
        this.llPhone = llPhone;
        this.llSex = llSex;
        this.tvBirthday = tvBirthday;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvSex = tvSex;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityEditUserInfoBinding inflate(LayoutInflater inflater) {
        // A null parent means no attaching is possible, so false is passed.
        return inflate(inflater, null, false);
    }

    public static ActivityEditUserInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False here makes the inflater return the layout root itself, which bind casts to
        // LinearLayout; with attachToParent true the parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEditUserInfoBinding bind(View rootView) {
        // layoutToolbar is found by its include id and handed to LayoutToolbarBinding.bind, which
        // binds the included layout's own views; the other ten children are cast straight to their
        // widget types, so a different widget type in the XML surfaces here as ClassCastException.
        return new ActivityEditUserInfoBinding((android.widget.LinearLayout) rootView,
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivAvatar),
                databinding.LayoutToolbarBinding.bind(required(rootView, R.id.layoutToolbar)),
                (android.widget.LinearLayout) required(rootView, R.id.llAvatar),
                (android.widget.LinearLayout) required(rootView, R.id.llBirth),
                (android.widget.LinearLayout) required(rootView, R.id.llName),
                (android.widget.LinearLayout) required(rootView, R.id.llPhone),
                (android.widget.LinearLayout) required(rootView, R.id.llSex),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvBirthday),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvName),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvPhone),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvSex));
    }

    /**
     * A miss throws NullPointerException with the resource name, which stops bind at the first
     * absent id in argument order.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}

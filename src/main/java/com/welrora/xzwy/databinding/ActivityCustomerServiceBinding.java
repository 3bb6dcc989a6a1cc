/*
 * Binds the contact-us layout to typed fields. inflate builds the tree, bind casts its root to
 * LinearLayout, and the constructor looks up the toolbar, capture area, description, phone text,
 * image and save button by id. These lookups go straight through findViewById, so an id absent
 * from the layout leaves its field null rather than failing at bind time.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_customer_service.xml: the contact-us screen (CustomerServiceActivity). */
public final class ActivityCustomerServiceBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final databinding.LayoutToolbarBinding toolbar;
    public final android.widget.LinearLayout captureView;
    public final androidx.appcompat.widget.AppCompatTextView tvDesc;
    public final androidx.appcompat.widget.AppCompatTextView tvPhone;
    public final androidx.appcompat.widget.AppCompatImageView ivWechat;
    public final com.google.android.material.button.MaterialButton btnSaveImage;

    public ActivityCustomerServiceBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = databinding.LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
        this.captureView = rootView.findViewById(R.id.captureView);
        this.tvDesc = rootView.findViewById(R.id.tvDesc);
        this.tvPhone = rootView.findViewById(R.id.tvPhone);
        this.ivWechat = rootView.findViewById(R.id.ivWechat);
        this.btnSaveImage = rootView.findViewById(R.id.btnSaveImage);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCustomerServiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCustomerServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is forced false so the inflater returns the root LinearLayout itself, and
        // attaching is done by hand. A true flag with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCustomerServiceBinding bind(View rootView) {
        // Throws ClassCastException when the inflated root is not a LinearLayout.
        return new ActivityCustomerServiceBinding((android.widget.LinearLayout) rootView);
    }

    /**
     * Throws NullPointerException naming the resource when no view with the id exists under
     * rootView or its descendants.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}

/*
 * Binds the study report layout. bind checks four views through required: the web view, the date
 * range icon, the share icon and the toolbar back icon. It then passes them to the constructor.
 * The toolbar title is instead looked up inside the constructor with no check, so it is the only
 * field that can end up null when its id is missing.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_study_report.xml: the study report web page (StudyReportActivity). */
public final class ActivityStudyReportBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final com.welrora.xzwy.views.Html5Webview h5WebView;
    public final androidx.appcompat.widget.AppCompatImageView ivDateRang;
    public final androidx.appcompat.widget.AppCompatImageView ivShare;
    public final androidx.appcompat.widget.AppCompatImageView ivToolbarBack;
    public final androidx.appcompat.widget.AppCompatTextView tvToolbarTitle;

    public ActivityStudyReportBinding(android.widget.LinearLayout rootView, com.welrora.xzwy.views.Html5Webview h5WebView, androidx.appcompat.widget.AppCompatImageView ivDateRang, androidx.appcompat.widget.AppCompatImageView ivShare, androidx.appcompat.widget.AppCompatImageView ivToolbarBack) {
        this.rootView = rootView;
        this.h5WebView = h5WebView;
        this.ivDateRang = ivDateRang;
        this.ivShare = ivShare;
        this.ivToolbarBack = ivToolbarBack;
        // Looked up here rather than in bind, so a missing tvToolbarTitle leaves this field null,
        // while a missing checked view throws.
        this.tvToolbarTitle = rootView.findViewById(R.id.tvToolbarTitle);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityStudyReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityStudyReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the inflated root. A true flag with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_study_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityStudyReportBinding bind(View rootView) {
        // Evaluation runs left to right, so the first missing id among h5WebView, ivDateRang,
        // ivShare and ivToolbarBack is the one named in the exception. A root that is not a
        // LinearLayout throws ClassCastException.
        return new ActivityStudyReportBinding((android.widget.LinearLayout) rootView,
                (com.welrora.xzwy.views.Html5Webview) required(rootView, R.id.h5WebView),
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivDateRang),
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivShare),
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivToolbarBack));
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        // On a miss, the message carries the id's full resource name from getResourceName.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}

/*
 * Builds the study report screen's binding. It inflates the layout unattached, then checks six
 * child views in a fixed order: the web view, three image views, the toolbar back container and
 * the toolbar title. All six must exist, but only the root, the web view and the three image views
 * go into the binding. One shared instance is exposed as a static field.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.ViewBindingUtils;
import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.ActivityStudyReportBinding;
import com.welrora.xzwy.views.Html5Webview;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class StudyReportInflater extends FunctionReferenceImpl implements Function1<LayoutInflater, ActivityStudyReportBinding> {
    public static final StudyReportInflater INSTANCE = new StudyReportInflater();

    public StudyReportInflater() {
        // Describes the referenced function to the Kotlin runtime: arity 1, owner class, name and
        // JVM signature of the binding's static inflate.
        super(1, ActivityStudyReportBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/ActivityStudyReportBinding;", 0);
    }

    @Override
    public final ActivityStudyReportBinding invoke(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        View inflate = p0.inflate(R.layout.activity_study_report, (ViewGroup) null, false);
        // i tracks the ID under check, and any null lookup skips the rest of the nested chain and
        // falls to the throw with that ID. For example, if ivShare is missing, the message carries
        // ivShare's resource name and later views are never searched.
        int i = R.id.h5WebView;
        Html5Webview html5Webview = (Html5Webview) ViewBindingUtils.findChildViewById(R.id.h5WebView, inflate);
        if (html5Webview != null) {
            i = R.id.ivDateRang;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.ivDateRang, inflate);
            if (appCompatImageView != null) {
                i = R.id.ivShare;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.ivShare, inflate);
                if (appCompatImageView2 != null) {
                    i = R.id.ivToolbarBack;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.ivToolbarBack, inflate);
                    if (appCompatImageView3 != null) {
                        i = R.id.layoutToolbarBack;
                        // The toolbar back container and the title are only checked for presence.
                        // Neither is kept in the binding, yet a layout lacking either still fails.
                        if (((RelativeLayout) ViewBindingUtils.findChildViewById(R.id.layoutToolbarBack, inflate)) != null) {
                            i = R.id.tvToolbarTitle;
                            if (((AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvToolbarTitle, inflate)) != null) {
                                return new ActivityStudyReportBinding((LinearLayout) inflate, html5Webview, appCompatImageView, appCompatImageView2, appCompatImageView3);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

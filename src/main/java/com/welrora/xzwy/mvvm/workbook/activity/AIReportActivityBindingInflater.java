/*
 * Builds the report screen's view binding. invoke inflates the layout with no parent, then looks
 * up each required child in turn, and returns a binding only when all four are present. The
 * variable i holds the id of the view currently being looked up, so when a lookup fails, the
 * thrown message names that first missing view. The single INSTANCE can serve as the Function1
 * factory for the binding.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.welrora.xzwy.R;
import com.welrora.xzwy.views.Html5Webview;
import databinding.ActivityAiReportBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AIReportActivityBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final AIReportActivityBindingInflater INSTANCE = new AIReportActivityBindingInflater();

    public AIReportActivityBindingInflater() {
        // Arity 1, plus the owner class, method name and JVM signature, let Kotlin reflection and
        // toString describe this object as a reference to the binding's inflate.
        super(1, ActivityAiReportBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/ActivityAiReportBinding;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // There is no parent and attachToRoot is false, so the caller decides where the returned
        // root view goes.
        View inflate = layoutInflater.inflate(R.layout.activity_ai_report, null, false);
        int i = R.id.h5WebView;
        Html5Webview html5Webview = (Html5Webview) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.h5WebView);
        if (html5Webview != null) {
            i = R.id.ivToolbarBack;
            AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ivToolbarBack);
            if (appCompatImageView != null) {
                i = R.id.layoutToolbarBack;
                // layoutToolbarBack is only checked for presence; the binding does not keep a
                // reference to it.
                if (((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layoutToolbarBack)) != null) {
                    i = R.id.tvToolbarTitle;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvToolbarTitle);
                    if (appCompatTextView != null) {
                        return new ActivityAiReportBinding((LinearLayout) inflate, html5Webview, appCompatImageView, appCompatTextView);
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Turns a LayoutInflater into an ActivityWebviewBinding for WebviewActivity. It inflates
 * activity_webview without a parent, looks up the h5_webview and toolbar children, binds the
 * toolbar include, and wraps them with the root LinearLayout. A missing child raises
 * NullPointerException naming its id. The FunctionReferenceImpl base with arity 1 lets this object
 * act as a Kotlin Function1 for ActivityWebviewBinding's inflate.
 */
package com.welrora.xzwy.mvvm.normal.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.ActivityWebviewBinding;
import databinding.LayoutToolbarBinding;
import com.welrora.xzwy.views.Html5Webview;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import util.ViewBindingUtils;

public final class WebviewBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final WebviewBindingInflater INSTANCE = new WebviewBindingInflater();

    @Override
    public final Object invoke(Object o) {
        LayoutInflater inflater = (LayoutInflater) o;
        View view = inflater.inflate(R.layout.activity_webview, null, false);
        // i always holds the id being checked. If h5_webview is present but toolbar is missing,
        // the message names toolbar.
        int i = R.id.h5_webview;
        Html5Webview webview = (Html5Webview) ViewBindingUtils.findChildViewById(R.id.h5_webview, view);
        if (webview != null) {
            i = R.id.toolbar;
            View view1 = ViewBindingUtils.findChildViewById(R.id.toolbar, view);
            if (view1 != null) {
                LayoutToolbarBinding toolbarBinding = LayoutToolbarBinding.bind(view1);
                // The root cast requires the layout's root to be a LinearLayout; any other root
                // type throws ClassCastException here.
                return new ActivityWebviewBinding((LinearLayout) view, webview, toolbarBinding);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public WebviewBindingInflater() {
        // Arity 1, the owner class, the name inflate and its JVM signature describe the function
        // this object stands for; the final 0 is passed through as given.
        super(1, ActivityWebviewBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/ActivityWebviewBinding;", 0);
    }
}

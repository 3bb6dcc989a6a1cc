/*
 * Holds a root, its Html5Webview and its toolbar binding as final fields set by the constructor.
 * There is no inflate or bind, so the caller builds all three and passes them in.
 */
package com.welrora.xzwy.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.views.Html5Webview;

import databinding.LayoutToolbarBinding;

/** View binding of res/layout/activity_webview.xml: a toolbar over a web view. */
public final class ActivityWebviewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Html5Webview h5Webview;
    public final LayoutToolbarBinding toolbar;

    public ActivityWebviewBinding(LinearLayout rootView, Html5Webview h5Webview, LayoutToolbarBinding toolbar) {
        this.rootView = rootView;
        this.h5Webview = h5Webview;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

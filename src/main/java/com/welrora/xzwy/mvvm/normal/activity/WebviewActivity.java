/*
 * Shows a web page in an Html5Webview, with a toolbar title. The url and title come from the
 * intent extras that Companion.start puts in, and the binding comes from WebviewBindingInflater
 * through getBindingInflater. Back first walks the WebView's own history before leaving the
 * screen. Pausing or resuming the activity pauses or resumes the WebView and its timers.
 */
package com.welrora.xzwy.mvvm.normal.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.webkit.WebSettings;

import com.welrora.xzwy.databinding.ActivityWebviewBinding;
import databinding.LayoutToolbarBinding;

import app.competition.coroutines.NavigationClickListener;
import base.BaseActivity;
import kotlin.jvm.functions.Function1;
import listeners.WebviewDownloadListener;

public final class WebviewActivity extends BaseActivity<ActivityWebviewBinding> {
    /** Values callers read before starting the screen; nothing uses them. */
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_FLAG = 0;

    /** The start helper under the name callers use. */
    public static final class WebviewLauncher {
        /**
         * Forwards to Companion.start, so both entry points put the same url_key and title_key
         * extras.
         */
        public static void start(Context context, String url, String title) {
            Companion.start(context, url, title);
        }
    }

    @Override
    public final void initView() {
        String url = getIntent().getStringExtra("url_key");
        String title = getIntent().getStringExtra("title_key");
        LayoutToolbarBinding toolbar = getBinding().toolbar;
        toolbar.tvTitle.setText(title);
        NavigationClickListener backListener = new NavigationClickListener(this, 1);
        toolbar.ivBack.setOnClickListener(backListener);
        // LOAD_NO_CACHE makes the WebView fetch every page from the network instead of its cache.
        getBinding().h5Webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        ActivityWebviewBinding webviewBinding = getBinding();
        WebviewDownloadListener downloadListener = new WebviewDownloadListener(this, 0);
        webviewBinding.h5Webview.setDownloadListener(downloadListener);
        // Without a url extra the WebView stays blank and only the title is shown; a null title
        // leaves the title text empty.
        if (url != null) {
            getBinding().h5Webview.loadUrl(url);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back steps through the page history first; the activity closes only when no history is
        // left.
        if (getBinding().h5Webview.canGoBack()) {
            getBinding().h5Webview.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here by returning true, so while history remains, onBackPressed
        // is not reached through this key.
        if (keyCode == KeyEvent.KEYCODE_BACK && getBinding().h5Webview.canGoBack()) {
            getBinding().h5Webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        getBinding().h5Webview.onPause();
        // pauseTimers affects every WebView in the process, which is why resumeTimers is always
        // called again in onResume.
        getBinding().h5Webview.pauseTimers();
        super.onPause();
    }

    @Override
    public final void onResume() {
        getBinding().h5Webview.onResume();
        getBinding().h5Webview.resumeTimers();
        super.onResume();
    }

    @Override
    public final Function1<LayoutInflater, ActivityWebviewBinding> getBindingInflater() {
        return WebviewBindingInflater.INSTANCE;
    }

    @Override
    public final void initData() {}

    @Override
    public final void initObserver() {}

    public static final class Companion {
        /**
         * The extras use the keys url_key and title_key, the same names initView reads back.
         */
        public static void start(Context context, String url, String title) {
            Intent intent = new Intent(context, WebviewActivity.class);
            intent.putExtra("url_key", url);
            intent.putExtra("title_key", title);
            context.startActivity(intent);
        }
    }
}

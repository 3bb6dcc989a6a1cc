/*
 * Shows a web report for one homework inside a WebView. The page address is the API manager's
 * static base URL with the intent's homeworkId appended, and the toolbar title comes from the
 * intent's title extra. Back presses, from the system or from the toolbar arrow, first step back
 * through the WebView's history, and they close the activity only when no earlier page remains.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;

import net.ellazo.ApiManager;
import app.paging.PenBaseActivity;
import app.click.ClickCallback;
import app.click.ClickListeners;
import com.welrora.xzwy.R;
import databinding.ActivityAiReportBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ui.main.ExternalLinkDownloadListener;

public final class AIReportActivity extends PenBaseActivity<ActivityAiReportBinding> implements ClickCallback {
    public static final int DEFAULT_INT = 0;
    public static final int DEFAULT_CODE = 0;

    @Override
    public final Function1<LayoutInflater, ActivityAiReportBinding> getBindingInflater() {
        // Supplies the generated binding's static inflate method as the binding factory the base
        // activity type asks for.
        return ActivityAiReportBinding::inflate;
    }

    @Override
    public final void initData() {
        String stringExtra = getIntent().getStringExtra("homeworkId");
        ActivityAiReportBinding aBinding = getBinding();
        String reportBaseUrl = (String) ApiManager.holder.getInstance().staticUrl.getValue();
        // This is plain string concatenation, so a missing homeworkId extra appends the text null
        // to the base URL.
        aBinding.h5WebView.loadUrl(reportBaseUrl + stringExtra);
    }

    @Override
    public final void initListeners() {
        AppCompatImageView appCompatImageView = getBinding().ivToolbarBack;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.ivToolbarBack");
        ClickListeners.setDebouncedClickListener(appCompatImageView, this, false);
        // Mode 2 is WebSettings.LOAD_NO_CACHE, so each load fetches the report from the network
        // rather than a cached copy.
        getBinding().h5WebView.getSettings().setCacheMode(2);
        getBinding().h5WebView.setDownloadListener(new ExternalLinkDownloadListener(this, 1));
    }

    @Override
    public final void initViews() {
        String stringExtra = getIntent().getStringExtra("title");
        getBinding().tvToolbarTitle.setText(stringExtra);
    }

    @Override
    public final void onBackPressed() {
        if (getBinding().h5WebView.canGoBack()) {
            getBinding().h5WebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        Integer integer = view != null ? Integer.valueOf(view.getId()) : null;
        if (integer != null && integer.intValue() == R.id.ivToolbarBack) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Whole-document drawing has to be enabled before any WebView exists in the process, which
        // is why this call comes before super.onCreate.
        WebView.enableSlowWholeDocumentDraw();
        super.onCreate(bundle);
    }
}

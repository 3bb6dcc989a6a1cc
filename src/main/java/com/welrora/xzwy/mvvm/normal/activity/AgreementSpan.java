/*
 * Makes a span of splash-screen text act as a link to the agreement page. onClick builds the page
 * title from a string resource and passes it, with a fixed page address, to WebviewActivity's
 * launcher. updateDrawState controls how the link text is drawn.
 */
package com.welrora.xzwy.mvvm.normal.activity;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welrora.xzwy.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;
public final class AgreementSpan extends ClickableSpan {
    /**
     * The splash screen is both the context for the string lookup and the context that starts the
     * web view screen.
     */
    public final SplashActivity activity;

    public AgreementSpan(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        int i = WebviewActivity.DEFAULT_STATE;
        Context splashActivity = this.activity;
        String string = splashActivity.getString(R.string.login_privacy_tips_key4);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.login_privacy_tips_key4)");
        // strip the Chinese quotation marks from the title
        String replace = StringsKt.replace(StringsKt.replace(string, "“", "", false), "”", "", false);
        // The page address is fixed, so only the title depends on the current locale's string
        // resource.
        WebviewActivity.WebviewLauncher.start(splashActivity, "https://app-server.example/web/file/agreement.html", replace);
    }

    /**
     * Replaces the base styling instead of extending it, so the link colour the base class would
     * set is not applied; only the underline is turned off.
     */
    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        textPaint.setUnderlineText(false);
    }
}

/*
 * Clickable span in the login text that opens the privacy policy page in WebviewActivity and turns
 * off the underline the base span would draw.
 */
package app.user.ui;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.normal.activity.WebviewActivity;
import com.welrora.xzwy.mvvm.user.activity.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PolicySpan extends ClickableSpan {
    public final LoginActivity activity;

    public PolicySpan(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        int defaultState = WebviewActivity.DEFAULT_STATE;
        Context context = this.activity;
        // The title comes from a string resource; both curly double quotation marks are stripped,
        // so “X” is shown as X.
        String string = context.getString(R.string.login_privacy_tips_key3);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.login_privacy_tips_key3)");
        // The login activity serves as the launch context, so the policy page opens above it.
        WebviewActivity.WebviewLauncher.start(context, "https://legal-server.example/web/file/policy.html",
                string.replace("\u201c", "").replace("\u201d", ""));
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // Skipping the base method also skips the default link colour, so the span keeps the
        // colour of the text around it.
        ds.setUnderlineText(false);
    }
}

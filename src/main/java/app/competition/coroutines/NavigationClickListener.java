/*
 * Handles navigation clicks: kind 0 passes the click to the host's back handling, and any other
 * kind finishes the host, which must then be a WebviewActivity or the cast throws.
 */
package app.competition.coroutines;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welrora.xzwy.mvvm.normal.activity.WebviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity host;

    public NavigationClickListener(AppCompatActivity host, int type) {
        this.kind = type;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Kind 0 accepts any AppCompatActivity, so onBackPressed does whatever back
                // behaviour that activity defines.
                AppCompatActivity entranceActivity = this.host;
                Intrinsics.checkNotNullParameter(entranceActivity, "this$0");
                entranceActivity.onBackPressed();
                break;
            }
            default: {
                WebviewActivity webviewActivity = (WebviewActivity) this.host;
                Intrinsics.checkNotNullParameter(webviewActivity, "this$0");
                webviewActivity.finish();
                break;
            }
        }
    }
}

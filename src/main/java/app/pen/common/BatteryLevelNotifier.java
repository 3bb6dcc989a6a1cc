/*
 * Runs after a pen connects: it shows a one-time battery toast, then, when the level passed in is
 * below 10, plays a warning sound and shows a low-battery dialog. The toast depends on
 * PenConnectManager.connected, which run clears, and on PenManager having pen info; the warning
 * part depends on neither. The dialog is built once, cached in the manager's permissionDialog and
 * shown again on later runs.
 */
package app.pen.common;

import android.content.Context;

import androidx.activity.ToastUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ble2.PenManager;
import app.paging.BaseDialogFragment;
import app.update.CommonDialog;

import com.welrora.drameren.model.PenInfo;
import com.welrora.xzwy.R;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * 连接成功后提示电量，电量过低时弹出提示
 */
public final class BatteryLevelNotifier implements Runnable {
    public final PenConnectManager owner;
    /**
     * Value passed in as level; it is used only in the comparison with 10.
     */
    public final int attempts;
    /**
     * Chooses the charging toast, which carries no number, over the percentage toast.
     */
    public final boolean charging;

    public BatteryLevelNotifier(PenConnectManager penConnectManager, int level, boolean isCharging) {
        this.owner = penConnectManager;
        this.attempts = level;
        this.charging = isCharging;
    }

    @Override
    public final void run() {
        PenConnectManager manager = this.owner;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        // Clearing the flag means a later run on the same manager skips the toast until connected
        // is set again.
        if (manager.connected) {
            manager.connected = false;
            PenInfo penInfo = PenManager.INSTANCE.getPenInfo();
            if (penInfo != null) {
                if (charging) {
                    ToastUtil.showToast(R.string.smart_pen_connect_ok_batter_left_charging);
                } else {
                    Context activity = manager.activity;
                    if (activity == null) {
                        // The manager's activity must be set before this runs; otherwise
                        // UninitializedPropertyAccessException is thrown.
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    }
                    String format = activity.getString(R.string.smart_pen_connect_ok_batter_left);
                    Intrinsics.checkNotNullExpressionValue(format, "mActivity.getString(R.st…n_connect_ok_batter_left)");
                    // The toast shows the level read from PenInfo, not the value held in attempts;
                    // a level of 35 is formatted as "35%" into the string resource.
                    String text = String.format(format, Arrays.copyOf(new Object[]{penInfo.getBatteryLevel() + "%"}, 1));
                    Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                    ToastUtil.showToast(text);
                }
            }
        }

        // Threshold is 10: a value of 9 plays the sound and shows the dialog, while 10 or more
        // ends here.
        if (this.attempts >= 10) {
            return;
        } else {
            // The name has no '/', so PlayAudiosTask loads it from the app's assets; with a null
            // callback, nothing waits for it.
            AudioPlayerManager.companion.getInstance().playAudio("7.mp3", null);
            // Reuse keeps one dialog instance across runs; its confirm button only dismisses it
            // through DismissDialogAction.
            if (manager.permissionDialog == null) {
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
                Context titleContext = manager.activity;
                if (titleContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
                String title = titleContext.getString(R.string.smart_pen_batter_level_title);
                Intrinsics.checkNotNullExpressionValue(title, "mActivity.getString(R.st…t_pen_batter_level_title)");
                builder.title = title;
                Context messageContext = manager.activity;
                if (messageContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
                String message = messageContext.getString(R.string.smart_pen_batter_level_tip);
                Intrinsics.checkNotNullExpressionValue(message, "mActivity.getString(R.st…art_pen_batter_level_tip)");
                builder.message = message;
                Context confirmContext = manager.activity;
                if (confirmContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
                String confirmText = confirmContext.getString(R.string.confirm);
                Intrinsics.checkNotNullExpressionValue(confirmText, "mActivity.getString(R.string.confirm)");
                builder.confirmText = confirmText;
                builder.confirmAction = DismissDialogAction.INSTANCE;
                manager.permissionDialog = builder.build();
            }

            BaseDialogFragment dialog = manager.permissionDialog;
            if (dialog != null) {
                FragmentActivity activity = manager.activity;
                if (activity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "mActivity.supportFragmentManager");
                // Shown under the tag "CommonDialog" each time this branch runs, including with
                // the cached instance.
                dialog.show(supportFragmentManager, "CommonDialog");
            }
        }
    }
}

package activityresult;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.pen.common.PenPermissions;

/**
 * The permission tip (kind 2, posted 300 ms after the system prompt by PenPermissions.PermissionCallback): while
 * the request is still open, the callback's tip text shows in a popup at the top of the screen; the callback
 * keeps the popup and dismisses it when the request ends.
 */
public final class TipRunnable implements Runnable {
    public final PenPermissions.PermissionCallback callback;
    public final Activity activity;
    public final ViewGroup rootView;
    public final int kind;

    public TipRunnable(PenPermissions.PermissionCallback callback, Activity activity, ViewGroup rootView, int kind) {
        this.callback = callback;
        this.activity = activity;
        this.rootView = rootView;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!callback.getMRequesting() || activity.isFinishing()) {
            return;
        }
        TextView tip = new TextView(activity);
        tip.setText(callback.getTipText());
        tip.setTextColor(0xFFFFFFFF);
        tip.setBackgroundColor(0xCC333333);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        tip.setPadding(padding, padding, padding, padding);
        PopupWindow popup = new PopupWindow(tip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        callback.setMTipPopupWindow(popup);
        popup.showAtLocation(rootView, Gravity.TOP, 0, 0);
    }
}
